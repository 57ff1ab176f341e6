package app.di.providers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import b.d.a.n.u.c.q_2;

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

import java.util.ArrayList;

/**
 * Each override narrows the result to AppRequestBuilder for chaining. The casts assume the
 * superclass returns this builder or a clone of it.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public BaseRequestOptions A(boolean z2) {
        return (AppRequestBuilder) super.A(z2);
    }

    @Override
    public BaseRequestOptions B(Transformation transformation) {
        return (AppRequestBuilder) C(transformation, true);
    }

    @Override
    public BaseRequestOptions F(boolean z2) {
        return (AppRequestBuilder) super.F(z2);
    }

    @Override
    public RequestBuilder G(RequestListener listener) {
        // A null listener is ignored. The list is created on first use and keeps insertion order,
        // and adding the same listener twice registers it twice.
        if (listener != null) {
            if (this.L == null) {
                this.L = new ArrayList();
            }
            this.L.add(listener);
        }
        return this;
    }

    @Override
    public RequestBuilder H_2(BaseRequestOptions options) {
        return (AppRequestBuilder) super.H_2(options);
    }

    @Override
    public RequestBuilder M(Integer num) {
        return (AppRequestBuilder) super.M(num);
    }

    @Override
    public RequestBuilder N(Object obj) {
        // Stores the model and sets the flag N directly, bypassing the superclass.
        this.K = obj;
        this.N = true;
        return this;
    }

    @Override
    public RequestBuilder O(String str) {
        // Same as N(Object) but for a String model.
        this.K = str;
        this.N = true;
        return this;
    }

    @Override
    public BaseRequestOptions a(BaseRequestOptions options) {
        // Delegates to super.H_2, not super.a, so both entry points apply options the same way.
        return (AppRequestBuilder) super.H_2(options);
    }

    @Override
    public BaseRequestOptions c() {
        return (AppRequestBuilder) super.c();
    }

    @Override
    public BaseRequestOptions d() {
        return (AppRequestBuilder) super.d();
    }

    @Override
    public BaseRequestOptions e_5() {
        // Routes through clone() so the copy keeps the AppRequestBuilder type.
        return clone();
    }

    @Override
    public BaseRequestOptions f(Class cls) {
        return (AppRequestBuilder) super.f(cls);
    }

    @Override
    public BaseRequestOptions h(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.h(strategy);
    }

    @Override
    public BaseRequestOptions i(DownsampleStrategy strategy) {
        return (AppRequestBuilder) super.i(strategy);
    }

    @Override
    public BaseRequestOptions j(int i) {
        return (AppRequestBuilder) super.j(i);
    }

    @Override
    public BaseRequestOptions k(Drawable drawable) {
        return (AppRequestBuilder) super.k(drawable);
    }

    @Override
    public BaseRequestOptions l(int i) {
        return (AppRequestBuilder) super.l(i);
    }

    @Override
    public BaseRequestOptions m() {
        // Unlike the other overrides, this builds the result through D(...) and then sets D on it;
        // the cast assumes D returns this builder.
        BaseRequestOptions options = D(DownsampleStrategy.a, new q_2());
        options.D = true;
        return (AppRequestBuilder) options;
    }

    @Override
    public BaseRequestOptions p() {
        return (AppRequestBuilder) super.p();
    }

    @Override
    public BaseRequestOptions q() {
        return (AppRequestBuilder) super.q();
    }

    @Override
    public BaseRequestOptions r() {
        return (AppRequestBuilder) super.r();
    }

    @Override
    public BaseRequestOptions t(int i, int i2) {
        return (AppRequestBuilder) super.t(i, i2);
    }

    @Override
    public BaseRequestOptions u(int i) {
        return (AppRequestBuilder) super.u(i);
    }

    @Override
    public BaseRequestOptions v(Drawable drawable) {
        return (AppRequestBuilder) super.v(drawable);
    }

    @Override
    public BaseRequestOptions w(Priority priority) {
        return (AppRequestBuilder) super.w(priority);
    }

    @Override
    public BaseRequestOptions y(Option option, Object value) {
        return (AppRequestBuilder) super.y(option, value);
    }

    @Override
    public BaseRequestOptions z(Key key) {
        return (AppRequestBuilder) super.z(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }
}
