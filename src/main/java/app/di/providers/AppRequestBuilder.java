/*
 * Wraps Glide's RequestBuilder so that chained option and load calls keep this type. Each override
 * calls the superclass method and casts the result back to AppRequestBuilder. AppRequestManager.as
 * creates every builder it hands out as this type, so asDrawable and asBitmap chains start from
 * one. The casts depend on the superclass returning this builder or a clone of it; a result of any
 * other runtime type would throw ClassCastException.
 */
package app.di.providers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {
    /**
     * The arguments go straight to Glide's constructor; AppRequestManager.as passes its own glide,
     * context and the requested class.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean z2) {
        // With z2 true, the loaded resource bypasses Glide's in-memory cache; disk caching is set
        // separately by diskCacheStrategy.
        return (AppRequestBuilder) super.skipMemoryCache(z2);
    }

    @Override
    public BaseRequestOptions transform(Transformation transformation) {
        return (AppRequestBuilder) super.transform(transformation);
    }

    @Override
    public BaseRequestOptions useAnimationPool(boolean z2) {
        return (AppRequestBuilder) super.useAnimationPool(z2);
    }

    @Override
    public RequestBuilder addListener(RequestListener listener) {
        // Appends the listener to any added before, instead of replacing them.
        return (AppRequestBuilder) super.addListener(listener);
    }

    @Override
    public RequestBuilder apply(BaseRequestOptions options) {
        // Merges the given options into this builder's; settings present in the argument take
        // precedence over those already set.
        return (AppRequestBuilder) super.apply(options);
    }

    @Override
    public RequestBuilder load(Integer num) {
        // num is treated as an Android resource id.
        return (AppRequestBuilder) super.load(num);
    }

    @Override
    public RequestBuilder load(Object obj) {
        // Stores the model and marks it as set.
        return (AppRequestBuilder) super.load(obj);
    }

    @Override
    public RequestBuilder load(String str) {
        // Same as load(Object) but for a String model.
        return (AppRequestBuilder) super.load(str);
    }

    @Override
    public BaseRequestOptions centerCrop() {
        return (AppRequestBuilder) super.centerCrop();
    }

    @Override
    public BaseRequestOptions centerInside() {
        return (AppRequestBuilder) super.centerInside();
    }

    @Override
    public BaseRequestOptions decode(Class cls) {
        return (AppRequestBuilder) super.decode(cls);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder) super.downsample(strategy);
    }

    @Override
    public BaseRequestOptions error(int i) {
        return (AppRequestBuilder) super.error(i);
    }

    @Override
    public BaseRequestOptions error(Drawable drawable) {
        return (AppRequestBuilder) super.error(drawable);
    }

    @Override
    public BaseRequestOptions fallback(int i) {
        // The fallback drawable is shown when the model is null; the error drawable is shown when
        // a load fails.
        return (AppRequestBuilder) super.fallback(i);
    }

    @Override
    public BaseRequestOptions fitCenter() {
        return (AppRequestBuilder) super.fitCenter();
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        // Unlike centerCrop, the optional variants skip resource types that the transformation
        // cannot handle, instead of failing the load.
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return (AppRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public BaseRequestOptions override(int i, int i2) {
        // i is the target width and i2 the target height, in pixels.
        return (AppRequestBuilder) super.override(i, i2);
    }

    @Override
    public BaseRequestOptions placeholder(int i) {
        return (AppRequestBuilder) super.placeholder(i);
    }

    @Override
    public BaseRequestOptions placeholder(Drawable drawable) {
        return (AppRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    public BaseRequestOptions set(Option option, Object value) {
        // Stores value under option, replacing any earlier value for the same option.
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        // The key becomes part of the cache key, so a changed key misses the cache and loads
        // again.
        return (AppRequestBuilder) super.signature(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // The copy can be changed without affecting this builder; the covariant return type spares
        // callers a cast.
        return (AppRequestBuilder) super.clone();
    }
}
