package app.common.util.date.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** The request time stamp ("horodate") that the backend receives: now, as yyyy-MM-dd HH:mm:ss. */
    @JvmStatic
    fun defaultHorodate(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(Date())
}
