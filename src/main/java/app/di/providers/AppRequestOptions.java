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

/**
 * Each override only narrows the result to AppRequestOptions so chained calls keep this type. The
 * casts hold only while the superclass methods return this instance or a copy of this class.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public BaseRequestOptions A(boolean z2) {
        return (AppRequestOptions) super.A(z2);
    }

    @Override
    public BaseRequestOptions B(Transformation transformation) {
        // Goes through C(transformation, true) directly rather than super.B.
        return (AppRequestOptions) C(transformation, true);
    }

    @Override
    public BaseRequestOptions F(boolean z2) {
        return (AppRequestOptions) super.F(z2);
    }

    /**
     * Public wrapper for a(options); AppRequestManager uses it to copy plain options into this
     * type.
     */
    public AppRequestOptions applyOptions(BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public BaseRequestOptions a(BaseRequestOptions options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public BaseRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns the same result as e_5(), so both copy paths give identical results.
        return (AppRequestOptions) super.e_5();
    }

    @Override
    public BaseRequestOptions e_5() {
        return (AppRequestOptions) super.e_5();
    }

    @Override
    public BaseRequestOptions f(Class cls) {
        return (AppRequestOptions) super.f(cls);
    }

    @Override
    public BaseRequestOptions h(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.h(strategy);
    }

    @Override
    public BaseRequestOptions i(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.i(strategy);
    }

    @Override
    public BaseRequestOptions j(int i) {
        return (AppRequestOptions) super.j(i);
    }

    @Override
    public BaseRequestOptions k(Drawable drawable) {
        return (AppRequestOptions) super.k(drawable);
    }

    @Override
    public BaseRequestOptions l(int i) {
        return (AppRequestOptions) super.l(i);
    }

    @Override
    public BaseRequestOptions o() {
        // Sets the flag on this instance and returns it without calling super.
        this.y = true;
        return this;
    }

    @Override
    public BaseRequestOptions p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public BaseRequestOptions q() {
        return (AppRequestOptions) super.q();
    }

    @Override
    public BaseRequestOptions r() {
        return (AppRequestOptions) super.r();
    }

    @Override
    public BaseRequestOptions t(int i, int i2) {
        return (AppRequestOptions) super.t(i, i2);
    }

    @Override
    public BaseRequestOptions u(int i) {
        return (AppRequestOptions) super.u(i);
    }

    @Override
    public BaseRequestOptions v(Drawable drawable) {
        return (AppRequestOptions) super.v(drawable);
    }

    @Override
    public BaseRequestOptions w(Priority priority) {
        return (AppRequestOptions) super.w(priority);
    }

    @Override
    public BaseRequestOptions y(Option option, Object value) {
        return (AppRequestOptions) super.y(option, value);
    }

    @Override
    public BaseRequestOptions z(Key key) {
        return (AppRequestOptions) super.z(key);
    }
}
