package app.util

import android.content.ContentResolver
import android.net.Uri
import app.audio.MediaUtils
import com.lanrilor.RVAApplication
import com.vinci.radio.R
import java.io.File

/**
 * Uri of the bundled announcement for a zone notification type: 1 covered zone entered, 2 zone
 * without coverage entered, 3 listen in this region, 4 zone changed. Type 7, the incident
 * warning, uses the sound the referential download stored, once it is there. Other types have no
 * sound of their own and give null.
 */
fun notificationSoundUri(type: Int): Uri? {
    val soundRes = when (type) {
        1 -> R.raw.entrer_zone_couverte
        2 -> R.raw.entrer_zone_pas_couverte
        3 -> R.raw.ecouter_1077_cette_region
        4 -> R.raw.changer_zone_geographique
        7 -> return File(MediaUtils.mediaTempPath, "incident.mp3").takeIf { it.exists() }?.let(Uri::fromFile)
        else -> return null
    }
    return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + RVAApplication.instance.packageName + "/" + soundRes)
}
