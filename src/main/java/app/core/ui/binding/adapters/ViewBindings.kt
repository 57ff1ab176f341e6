package app.core.ui.binding.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.CoroutineUtils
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

    // The shared adapters of CoroutineUtils under the names some bindings use.

    /** Binding adapter: loads the image at [url], see CoroutineUtils.loadImage. */
    @JvmStatic
    fun loadArtwork(imageView: ImageView, url: String?, placeholder: Drawable?, requestManager: RequestManager?) =
        CoroutineUtils.loadImage(imageView, url, placeholder, requestManager)

    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener?) = CoroutineUtils.setOnClick(view, listener)

    @JvmStatic
    fun setInsets(view: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) =
        CoroutineUtils.applyWindowInsets(view, left, top, right, bottom)

    /** Binding adapter: [view] is GONE when [gone] is true, VISIBLE otherwise. */
    @JvmStatic
    fun setVisible(view: View, gone: Boolean) = CoroutineUtils.setVisible(view, gone)

    /** Binding adapter: hands the podcasts to the adapter of [recyclerView]. */
    @JvmStatic
    fun bindPodcasts(recyclerView: RecyclerView, podcasts: List<*>?) = CoroutineUtils.setItems(recyclerView, podcasts)
}
