package app.core.ui.view.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Text helpers of the list items. Static for the Java bindings.
 */
object UiUtils {

    /**
     * Time elapsed since [date], a backend time stamp (yyyy-MM-dd HH:mm:ss), as "12 min", "3 h" or
     * "2 j". A date in the future counts as 0 min; a date that cannot be read is returned as it
     * is.
     */
    @JvmStatic
    fun formatElapsedTime(date: String): String {
        val time = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).parse(date)?.time
        } catch (e: ParseException) {
            null
        } ?: return date
        val minutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - time).coerceAtLeast(0)
        return when {
            minutes < 60 -> "$minutes min"
            minutes < 24 * 60 -> "${minutes / 60} h"
            else -> "${minutes / (24 * 60)} j"
        }
    }
}
