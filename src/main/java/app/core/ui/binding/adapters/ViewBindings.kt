package app.core.ui.binding.adapters

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.RequestManager

/**
 * Binding adapters for the refresh layouts and the drawable-resource images. Static for the Java
 * bindings.
 */
object ViewBindings {

    /** Binding adapter: turns the pull-to-refresh gesture of [refreshLayout] on or off. */
    @JvmStatic
    fun setRefreshEnabled(refreshLayout: SwipeRefreshLayout, enabled: Boolean) {
        refreshLayout.isEnabled = enabled
    }

    /**
     * Binding adapter: loads the drawable resource [iconRes] into [imageView] with Glide.
     * [placeholder] shows while loading and when [iconRes] cannot be loaded (0 included). Without a
     * request manager only the placeholder is shown.
     */
    @JvmStatic
    fun loadIcon(imageView: ImageView, iconRes: Int, placeholder: Drawable?, requestManager: RequestManager?) {
        if (requestManager == null) {
            imageView.setImageDrawable(placeholder)
            return
        }
        requestManager.load(iconRes).placeholder(placeholder).into(imageView)
    }
}
