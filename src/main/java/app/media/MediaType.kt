/*
 * Gives each media kind a string label; byLabel returns null for unknown labels.
 */
package app.media

enum class MediaType(val label: String) {
    RADIO("radio"),
    PODCAST("podcast"),
    MUSIC("music"),
    INFO_TRAFFIC("info_traffic"),
    WEB_RADIO("web_radio");

    companion object {
        val byLabel = values().associateBy { it.label }
    }
}
