package app.core.ui.view.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.binding.adapters.ViewBindings
import app.util.CoroutineUtils
import com.bumptech.glide.RequestManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Text helpers of the list items, and binding adapters. Static for the Java bindings.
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

    // The shared adapters under the names some bindings use.

    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?) = CoroutineUtils.setOnClick(view, listener)

    /** Binding adapter: [view] is GONE when [gone] is true, VISIBLE otherwise. */
    @JvmStatic
    fun bindVisibility(view: View, gone: Boolean) = CoroutineUtils.setVisible(view, gone)

    /** Binding adapter: loads the drawable resource [iconRes], see ViewBindings.loadIcon. */
    @JvmStatic
    fun loadImage(imageView: ImageView, iconRes: Int, placeholder: Drawable?, requestManager: RequestManager?) =
        ViewBindings.loadIcon(imageView, iconRes, placeholder, requestManager)

    @JvmStatic
    fun setItems(recyclerView: RecyclerView, items: List<*>?) = CoroutineUtils.setItems(recyclerView, items)

    @JvmStatic
    fun applyInsets(view: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) =
        CoroutineUtils.applyWindowInsets(view, left, top, right, bottom)
}
