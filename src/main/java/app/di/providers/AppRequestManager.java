package app.di.providers;

import android.content.Context;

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
    public RequestBuilder as(Class cls) {
        // All other load methods funnel through here, so their casts to AppRequestBuilder hold.
        return new AppRequestBuilder<>(this.glide, this, cls, this.context);
    }

    @Override
    public RequestBuilder asBitmap() {
        // Bitmap loads always start from the shared default bitmap decode options.
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }

    @Override
    public RequestBuilder downloadOnly() {
        return (AppRequestBuilder) super.downloadOnly();
    }

    @Override
    public RequestBuilder load(Integer num) {
        return (AppRequestBuilder) asDrawable().load(num);
    }

    @Override
    public RequestBuilder load(String str) {
        RequestBuilder l2 = asDrawable();
        // The return value of load is ignored; this works only because load returns the same builder.
        l2.load(str);
        return (AppRequestBuilder) l2;
    }

    // Wraps plain options so that the app's own options type is always stored.
    @Override
    protected void setRequestOptions(RequestOptions options) {
        super.setRequestOptions(!(options instanceof AppRequestOptions) ? new AppRequestOptions().applyOptions(options) : options);
    }

    @Override
    public synchronized RequestManager applyDefaultRequestOptions(RequestOptions options) {
        // Synchronized, and returns this so calls can be chained.
        super.applyDefaultRequestOptions(options);
        return this;
    }
}
