package com.lanrilor.global.helper

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.lanrilor.data.model.home.replay.ReplayContent

/** Whether the user lets this app post notifications. */
fun isNotificationEnabled(context: Context, manager: NotificationManager): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) manager.areNotificationsEnabled()
    else NotificationManagerCompat.from(context).areNotificationsEnabled()

/**
 * Whether notifications need a channel on this system. Creating a channel that exists already
 * only updates it, so callers create theirs each time this is true.
 */
@Suppress("UNUSED_PARAMETER")
fun needsChannel(manager: NotificationManager): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

/**
 * Opens the app from outside an activity, through its launcher screen. A [replay] is handed to
 * the splash, which plays it once the app is up.
 */
fun showHomeScreen(context: Context, replay: ReplayContent?) {
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (replay != null) {
        intent.putExtra("splash_extra_replay", replay)
    }
    context.startActivity(intent)
}

/** The Uri of a media URI string; null stays null. */
fun parseUri(uri: String?): Uri? = uri?.let(Uri::parse)
