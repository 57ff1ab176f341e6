/*
 * Handles Firebase Cloud Messaging. A refreshed token is saved through ZoneDao, and each incoming
 * message is reduced to a type string that picks one of three actions. Each branch first checks a
 * user preference read from ZoneDao, then looks at BackgroundManager idleness, creating that
 * singleton on first use. When the app is not idle, "info" and "superalerte" go out as local
 * broadcasts, and when it is idle "info" opens the home screen instead while "superalerte" is
 * dropped. "pause" is broadcast when the app is not idle and otherwise becomes a system
 * notification.
 */
package com.lanrilor.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.data.dao.ZoneDao
import com.lanrilor.global.helper.BackgroundManager
import com.lanrilor.global.helper.isNotificationEnabled
import com.lanrilor.global.helper.needsChannel
import com.lanrilor.global.helper.showHomeScreen
import com.lanrilor.ui.splash.SplashActivity
import com.vinci.radio.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.json.JSONObject

class MyFirebaseService : FirebaseMessagingService() {
    @Inject
    lateinit var userRepository: ZoneDao

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A data payload takes precedence, and the notification body is read only when the data
        // map is empty.
        if (remoteMessage.data.isNotEmpty()) {
            val dataMap = remoteMessage.data
            val objData = JSONObject(dataMap as Map<*, *>)
            // A data message without a "type" key does nothing.
            if (objData.has("type")) {
                val newOrder = objData.getString("type")
                handleNotificationType(newOrder)
            }
        } else {
            val notificationData = remoteMessage.notification
            // The body may be null, and handleNotificationType returns early on null.
            notificationData?.let { handleNotificationType(it.body) }
        }
    }

    override fun onNewToken(token: String) {
        // The new registration token is persisted through setZoneName.
        userRepository.setZoneName(token)
    }

    /**
     * Strings other than "info", "pause" and "superalerte" match no branch and are ignored.
     */
    private fun handleNotificationType(content: String?) {
        if (content == null) return
        when (content) {
            "info" -> {
                val infoEnabled = userRepository.isTrafficAlertEnabled()
                // An info message is also skipped when getTrafficState() returns true, even if
                // alerts are enabled.
                if (!infoEnabled || userRepository.getTrafficState()) {
                    return
                }
                val note = Intent("home_push_notification")
                note.putExtra("type", content)

                if (BackgroundManager.instance == null) {
                    BackgroundManager.instance = BackgroundManager()
                }
                val backgroundManager = BackgroundManager.instance as BackgroundManager
                // When the app is idle, the home screen is shown with a null argument instead of
                // broadcasting.
                if (backgroundManager.isIdle()) {
                    showHomeScreen(applicationContext, null)
                    return
                }
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(note)
            }

            "pause" -> {
                val pauseEnabled = userRepository.isPauseEnabled()
                if (!pauseEnabled) {
                    return
                }
                val note = Intent("pause")
                note.putExtra("type", content)
                if (BackgroundManager.instance == null) {
                    BackgroundManager.instance = BackgroundManager()
                }
                // Check if app in background
                val backgroundManager = BackgroundManager.instance as BackgroundManager
                // This is the reverse of the info branch: the broadcast goes out when the app is
                // not idle, and the system notification is built only when it is idle.
                if (!backgroundManager.isIdle()) {
                    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(note)
                    return
                }

                val context = applicationContext
                // The lazy value is first resolved inside isNotificationEnabled and then reused
                // for the channel and for notify.
                val manager by lazy {
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                }
                var notification: Notification? = null
                // Check if app has notifications enabled.
                if (isNotificationEnabled(context, manager)) {
                    // The channel id created here must match the id given to the builder below, or
                    // the notification has no channel.
                    if (needsChannel(manager)) {
                        manager.createNotificationChannel(
                            NotificationChannel(
                                "com.lanrilor.service.recognition",
                                context.getString(R.string.pause_notification_channel_name),
                                NotificationManager.IMPORTANCE_LOW
                            ).apply {
                                description =
                                    context.getString(R.string.pause_notification_running)
                            })
                    }
                    val notifyIntent = Intent(context, SplashActivity::class.java)
                    notifyIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent
                    // across messages. FLAG_IMMUTABLE is required for apps targeting Android S and
                    // later.
                    val pendingIntent = PendingIntent.getActivity(
                        context, 17, notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val icon = BitmapFactory.decodeResource(
                        context.resources, R.mipmap.ic_launcher
                    )
                    notification = NotificationCompat.Builder(
                        context, "com.lanrilor.service.recognition"
                    ).run {
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                        setContentTitle(context.getString(R.string.alert_info_pause_in_vehicle_title))
                        setContentText(context.getString(R.string.alert_info_pause_in_vehicle_sub_title))
                        setSmallIcon(R.drawable.ic_pause_in_vehicle_notification)
                        setLargeIcon(icon)
                        setContentIntent(pendingIntent)
                        setAutoCancel(true)
                        build()
                    }
                }
                // notification stays null when notifications are disabled for the app, so nothing
                // is posted.
                if (notification == null) return
                // A fixed id means repeated pause messages replace one notification instead of
                // stacking.
                manager.notify(89731212, notification)
            }

            "superalerte" -> {
                val superAlertEnabled = userRepository.isSuperAlertEnabled()
                if (!superAlertEnabled) return
                val note1 = Intent("home_push_notification")
                note1.putExtra("type", content)
                if (BackgroundManager.instance == null) {
                    BackgroundManager.instance = BackgroundManager()
                }
                val backgroundManager = BackgroundManager.instance as BackgroundManager
                // Unlike info, a super alert that arrives while the app is idle is discarded with
                // no fallback.
                if (backgroundManager.isIdle()) return
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(note1)
            }
        }
    }
}
