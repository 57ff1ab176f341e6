/*
 * Glide's RequestOptions, with every overridden method narrowed to return AppRequestOptions by
 * casting the superclass result. This lets chains of option calls keep this type.
 * AppRequestManager.setRequestOptions copies any other RequestOptions into a new instance via
 * applyOptions, so options stored through that method are of this type.
 */
package app.di.providers;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public AppRequestOptions skipMemoryCache(boolean z2) {
        return (AppRequestOptions) super.skipMemoryCache(z2);
    }

    @Override
    public AppRequestOptions transform(Transformation transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public AppRequestOptions useAnimationPool(boolean z2) {
        return (AppRequestOptions) super.useAnimationPool(z2);
    }

    /**
     * Public wrapper for apply(options); AppRequestManager uses it to copy plain options into this
     * type.
     */
    public AppRequestOptions applyOptions(BaseRequestOptions<?> options) {
        // Gives the same result as apply(options); the wildcard parameter accepts any
        // BaseRequestOptions subtype.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions options) {
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions autoClone() {
        // After autoClone, a change to this locked instance is made on a clone instead of
        // throwing.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions clone() {
        // The copy starts unlocked, so it can be changed even when the original is locked or
        // shared.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions decode(Class cls) {
        // cls is the resource class that the load must decode to.
        return (AppRequestOptions) super.decode(cls);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // Controls which data is written to and read from Glide's disk cache for this load.
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public AppRequestOptions error(int i) {
        return (AppRequestOptions) super.error(i);
    }

    @Override
    public AppRequestOptions error(Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    @Override
    public AppRequestOptions fallback(int i) {
        return (AppRequestOptions) super.fallback(i);
    }

    /**
     * Once locked, further changes throw IllegalStateException unless autoClone was applied.
     */
    @Override
    public AppRequestOptions lock() {
        // Sets the lock flag on this instance and returns it.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public AppRequestOptions override(int i, int i2) {
        // i is the target width and i2 the target height, in pixels.
        return (AppRequestOptions) super.override(i, i2);
    }

    @Override
    public AppRequestOptions placeholder(int i) {
        return (AppRequestOptions) super.placeholder(i);
    }

    @Override
    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        // Sets how soon this load runs relative to other pending loads.
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public AppRequestOptions set(Option option, Object value) {
        // Replaces any value stored earlier for the same option.
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions signature(Key key) {
        // The key joins the cache key, so changing it forces a fresh load.
        return (AppRequestOptions) super.signature(key);
    }
}
