package app.util

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.audio.InitialPadding
import app.audio.InsetsRequestOnAttach
import app.audio.ResetPageTransformer
import app.audio.WindowInsetsApplier
import app.callbacks.ValueCallback
import app.common.android.util.extensions.onClick
import app.media.MusicApp
import com.bumptech.glide.RequestManager
import com.lanrilor.RVAApplication
import com.lanrilor.data.model.home.replay.ReplayContent
import com.lanrilor.data.model.info.Content
import com.vinci.radio.R

/**
 * Shared helpers of the screens: log tags, the binding adapters the generated bindings call, and
 * small view, image and app utilities. Every member is static for the Java callers.
 */
object CoroutineUtils {

    /** Longest tag android.util.Log accepts on older releases. */
    private const val MAX_TAG_LENGTH = 23

    /** Edge of the artwork file that Glide downloads for a notification. */
    private const val ARTWORK_SIZE = 144

    /**
     * Log tag of [owner]: its class's simple name, cut to 23 characters. Anonymous classes, which
     * have no simple name, use the last part of their binary name.
     */
    @JvmStatic
    fun getTag(owner: Any): String {
        val name = owner.javaClass.simpleName.ifEmpty { owner.javaClass.name.substringAfterLast('.') }
        return name.take(MAX_TAG_LENGTH)
    }

    /** [getTag] under the names some callers use. */
    @JvmStatic
    fun tag(owner: Any): String = getTag(owner)

    @JvmStatic
    fun tagOf(owner: Any): String = getTag(owner)

    /** [tryCatch] under the names and argument names some callers use. */
    suspend fun runSafely(block: suspend () -> Unit, onError: suspend (Throwable) -> Unit) = tryCatch(block, onError)

    suspend fun safeCall(block: suspend () -> Unit, onError: suspend (Throwable) -> Unit) = tryCatch(block, onError)

    suspend fun safeRun(block: suspend () -> Unit, onError: suspend (Throwable) -> Unit) = tryCatch(block, onError)

    suspend fun runWithErrorHandler(toRun: suspend () -> Unit, toFail: suspend (Throwable) -> Unit) = tryCatch(toRun, toFail)

    /**
     * Whether [service], a service of this app, is running. getRunningServices still lists the
     * caller's own services on every release.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, service: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == service.name }
    }

    /** Runs [action] on every click of [view]. */
    @JvmStatic
    fun setClickAction(view: View, action: () -> Unit) = view.onClick(action)

    /** [applyWindowInsets] under the name one binding uses. */
    @JvmStatic
    fun applyStyle(view: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) =
        applyWindowInsets(view, left, top, right, bottom)

    /** [setItems] for the podcast history list. */
    @JvmStatic
    fun setPodcastHistoryItems(recyclerView: RecyclerView, items: List<*>?) = setItems(recyclerView, items)

    /** Binding adapter: [view] is GONE when [gone] is true, VISIBLE otherwise. */
    @JvmStatic
    fun setVisible(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    /** Binding adapter: sets [listener] as the click listener of [view]; null removes it. */
    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    /**
     * Binding adapter: adds the system window insets of the chosen sides to the padding [view]
     * had when this was called. Insets are requested again once the view is attached.
     */
    @JvmStatic
    fun applyWindowInsets(view: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
        val initialPadding = InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        view.setOnApplyWindowInsetsListener(WindowInsetsApplier({ target: Any?, windowInsets: Any?, padding: Any? ->
            val insets = windowInsets as WindowInsets
            val initial = padding as InitialPadding
            (target as View).setPadding(
                initial.left + if (left) insets.systemWindowInsetLeft else 0,
                initial.top + if (top) insets.systemWindowInsetTop else 0,
                initial.right + if (right) insets.systemWindowInsetRight else 0,
                initial.bottom + if (bottom) insets.systemWindowInsetBottom else 0
            )
        }, initialPadding))
        if (view.isAttachedToWindow) {
            view.requestApplyInsets()
        } else {
            view.addOnAttachStateChangeListener(InsetsRequestOnAttach())
        }
    }

    /**
     * Binding adapter: hands [items] to the adapter of [recyclerView] when it is a
     * [ValueCallback]. A null list is passed on as it is.
     */
    @JvmStatic
    fun setItems(recyclerView: RecyclerView, items: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        (recyclerView.adapter as? ValueCallback<List<*>?>)?.onItem(items)
    }

    /** Binding adapter: hands [items] to the adapter of [pager] when it is a [ValueCallback]. */
    @JvmStatic
    fun setPagerItems(pager: ViewPager2, items: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        (pager.adapter as? ValueCallback<List<*>?>)?.onItem(items)
    }

    /**
     * Gives [pager] a page transformer that leaves pages in place. ViewPager2 turns its data-set
     * change animations off while a transformer is set, so list updates do not move the pages.
     */
    @JvmStatic
    fun disablePageAnimations(pager: ViewPager2) {
        pager.setPageTransformer(ResetPageTransformer.INSTANCE)
    }

    /**
     * Binding adapter: loads [url] into [imageView] with Glide; [placeholder] shows while loading
     * and when the load fails. Without a request manager only the placeholder is shown.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, placeholder: Drawable?, requestManager: RequestManager?) {
        if (requestManager == null) {
            imageView.setImageDrawable(placeholder)
            return
        }
        requestManager.load(url).placeholder(placeholder).into(imageView)
    }

    /**
     * Binding adapter: loads [bitmap] when there is one, otherwise [url]. [placeholder] shows while
     * loading, [fallback] when there is nothing to load or the load fails.
     */
    @JvmStatic
    fun loadImageOrBitmap(
        imageView: ImageView,
        url: String?,
        bitmap: Bitmap?,
        placeholder: Drawable?,
        fallback: Drawable?,
        requestManager: RequestManager?
    ) {
        if (requestManager == null) {
            if (bitmap != null) imageView.setImageBitmap(bitmap) else imageView.setImageDrawable(fallback)
            return
        }
        val request = if (bitmap != null) requestManager.load(bitmap) else requestManager.load(url)
        request.placeholder(placeholder).error(fallback).fallback(fallback).into(imageView)
    }

    /** Observes [liveData] with [observer] for as long as [owner] is alive. */
    @JvmStatic
    fun <T> observeLiveData(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        liveData.observe(owner, observer)
    }

    /** Observes [liveData] with a function for as long as [owner] is alive. */
    @JvmStatic
    fun <T> observeLiveData(liveData: LiveData<T>, owner: LifecycleOwner, onChanged: (T) -> Unit) =
        liveData.observeNonNull(owner, onChanged)

    /**
     * Turns replays into info items for the "last flash" group. The first replay, the latest one,
     * is marked as the last info.
     */
    @JvmStatic
    fun toInfoContents(replays: List<ReplayContent>): List<Content> = replays.mapIndexed { index, replay ->
        Content(
            icon = null,
            url = replay.url,
            description = replay.description,
            title = replay.title,
            typeInfo = "",
            duration = replay.duration,
            date = replay.date,
            fullReplayUrl = replay.fullReplayUrl,
            localReplayPath = replay.localReplayPath,
            isLastInfo = index == 0,
            isPlaying = replay.isPlaying
        )
    }

    /**
     * Downloads the artwork at [url] through Glide and returns the Uri of the cached file. Blocks,
     * so call it off the main thread. When the download fails, the Uri of the [placeholder]
     * resource is returned instead.
     */
    @JvmStatic
    fun artworkUri(url: String?, requestManager: RequestManager, placeholder: Int): Uri = try {
        requestManager.downloadOnly().load(url).submit(ARTWORK_SIZE, ARTWORK_SIZE).get().toUri()
    } catch (e: Exception) {
        Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + RVAApplication.instance.packageName + "/" + placeholder)
    }

    /** Icon (drawable id) and display name of [musicApp]. */
    @JvmStatic
    fun getAppIconAndName(musicApp: MusicApp): Pair<Int, String> = when (musicApp) {
        MusicApp.SPOTIFY -> Pair(R.drawable.ic_spotify, RVAApplication.instance.getString(R.string.player_audio_spotify))
        MusicApp.APPLE_MUSIC -> Pair(R.drawable.ic_apple_music, RVAApplication.instance.getString(R.string.player_audio_apple_music))
    }

    /**
     * Opens the app [packageName]. When it is not installed, its store page opens instead, in the
     * store app if there is one, otherwise in the browser.
     */
    @JvmStatic
    fun openApp(context: Context, packageName: String) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            context.startActivity(launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
