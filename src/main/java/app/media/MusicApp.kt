/*
 * Pairs each music app with its Android package; byName keys on constant names.
 */
package app.media

enum class MusicApp(@JvmField val packageName: String) {
    SPOTIFY("com.spotify.music"),
    APPLE_MUSIC("com.apple.android.music");

    companion object {
        val byName = values().associateBy { it.name }
    }
}
