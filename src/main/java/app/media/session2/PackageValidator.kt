package app.media.session2

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.util.Base64
import androidx.annotation.XmlRes
import org.xmlpull.v1.XmlPullParser
import java.security.MessageDigest

/**
 * What MusicService.onGetRoot needs to decide whether a caller may browse: the packages listed in
 * an XML resource with their signing certificates, the platform's signature, and a cache of the
 * verdicts already given (package name to uid and verdict).
 */
class PackageValidator(context: Context, @XmlRes xmlResId: Int) {

    val packageManager: PackageManager = context.packageManager

    /** Package name to the uid it was checked for and whether it was accepted. */
    val checkedCallers = mutableMapOf<String, Pair<Int, Boolean>>()

    /** Listed packages, each with the SHA-256 signatures it may be signed with. */
    val knownCallers: Map<String, KnownCallerInfo> = buildKnownCallers(context.resources.getXml(xmlResId))

    /** Signature of the platform ("android" package): system apps signed with it are trusted. */
    val platformSignature: String? =
        try { packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES)?.let { getSignature(it) } }
        catch (e: PackageManager.NameNotFoundException) { null }

    /** SHA-256 of the package's first signing certificate, or null when it has none. */
    @Suppress("DEPRECATION")
    fun getSignature(packageInfo: PackageInfo): String? {
        val signatures = packageInfo.signatures
        return if (signatures == null || signatures.size != 1) null else sha256(signatures[0].toByteArray())
    }

    /** `<signing_certificate name="…" package="…">base64 certificate</signing_certificate>` entries. */
    private fun buildKnownCallers(parser: XmlResourceParser): Map<String, KnownCallerInfo> {
        val callers = LinkedHashMap<String, KnownCallerInfo>()
        parser.use {
            var event = it.next()
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && it.name == "signing_certificate") {
                    val name = it.getAttributeValue(null, "name").orEmpty()
                    val packageName = it.getAttributeValue(null, "package")
                    val certificate = it.nextText().replace(Regex("\\s"), "")
                    val signature = sha256(Base64.decode(certificate, Base64.DEFAULT))
                    if (packageName != null) {
                        callers.getOrPut(packageName) { KnownCallerInfo(name, packageName, mutableSetOf()) }
                            .signatures += KnownSignature(signature)
                    }
                }
                event = it.next()
            }
        }
        return callers
    }

    private fun sha256(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString(":") { "%02x".format(it) }

    data class KnownCallerInfo(val name: String, val packageName: String, val signatures: MutableSet<KnownSignature>)

    data class KnownSignature(val signature: String)

    /** A caller as the package manager describes it, with its granted permissions. */
    data class CallerPackageInfo(
        val name: String,
        val packageName: String,
        val uid: Int,
        val signature: String?,
        val permissions: Set<String>
    )
}
