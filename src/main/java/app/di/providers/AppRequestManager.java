package app.di.providers;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Makes every builder it creates an AppRequestBuilder, which keeps the casts in that class valid.
 */
public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public RequestBuilder j(Class cls) {
        // All other load methods funnel through here, so their casts to AppRequestBuilder hold.
        return new AppRequestBuilder<>(this.c, this, cls, this.d);
    }

    @Override
    public RequestBuilder k() {
        // Bitmap loads always start from the shared default options in a_4.
        return (AppRequestBuilder) j(Bitmap.class).H_2(RequestManager.a_4);
    }

    @Override
    public RequestBuilder l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public RequestBuilder n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public RequestBuilder o(Integer num) {
        return (AppRequestBuilder) l().M(num);
    }

    @Override
    public RequestBuilder p(String str) {
        RequestBuilder l2 = l();
        // The return value of O is ignored; this works only because O returns the same builder.
        l2.O(str);
        return (AppRequestBuilder) l2;
    }

    // Wraps plain options so that the app's own options type is always stored.
    @Override
    public void s(RequestOptions options) {
        super.s(!(options instanceof AppRequestOptions) ? new AppRequestOptions().applyOptions(options) : options);
    }

    @Override
    public synchronized RequestManager d(RequestOptions options) {
        // Synchronized, and returns this so calls can be chained.
        super.d(options);
        return this;
    }
}
