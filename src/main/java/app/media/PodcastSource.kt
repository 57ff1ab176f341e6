/*
 * Maps podcast source keys to constants; byKey returns null otherwise.
 */
package app.media

enum class PodcastSource(val key: String) {
    REPLAY("podcasts_replay"),
    NATIVE("podcasts_natif");

    companion object {
        val byKey = values().associateBy { it.key }
    }
}
