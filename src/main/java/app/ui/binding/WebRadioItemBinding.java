/*
 * Binds one web radio list item: its name, its image loaded through a RequestManager, and a click
 * on the whole row. The three variables webRadio, presenter and requestManager arrive through
 * setVariable or their setters. Each setter marks its own dirty bit and requests a rebind, and
 * executeBindings then updates only the views those bits affect. Nothing is observed, and a click
 * reads the current webRadio and presenter at the moment it happens.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callbacks.WebRadioCallback;
import app.ui.listeners.ClickListener;
import app.util.CoroutineUtils;
import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.webradio.WebRadio;
import com.vinci.radio.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vinci.radio.BR;

public class WebRadioItemBinding extends WebRadioItemBaseBinding implements ClickListener.ClickCallback {

    // dirty bits: 1 = webRadio, 2 = presenter, 4 = requestManager, 8 = initial bindings
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;
    /**
     * Calls back into notifyClick with source id 1; it is attached to rootLayout once, on the
     * initial bind.
     */
    public final View.OnClickListener rootClickListener;

    public WebRadioItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps three views with no extra id table: root, image and name, all of which are bound.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private WebRadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0, since this binding observes no LiveData; this is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Must exist before the pass scheduled by invalidateAll sets it on rootLayout under bit 8.
        this.rootClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void notifyClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        WebRadio webRadio = this.webRadio;
        // Both fields are read when the click happens, so a presenter set after binding takes
        // effect without a rebind. Without a presenter the click does nothing, while a null
        // webRadio is still passed on.
        WebRadioCallback presenter = this.presenter;
        if (presenter != null) {
            presenter.onWebRadioSelected(webRadio);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebRadio webRadio = this.webRadio;
        RequestManager requestManager = this.requestManager;
        String webRadioFullImageUrl = null;
        String webRadioName = null;

        // 0xd covers bits 1, 4 and 8, so the image reloads when the item, the RequestManager or
        // everything is invalidated. A presenter change alone (0x2) matches none of the masks here
        // and updates no view.
        if ((dirtyFlags & 0xdL) != 0) {
            if (webRadio != null) {
                // read webRadio.fullImageUrl
                webRadioFullImageUrl = webRadio.fullImageUrl;
            }
            // The name is read only under 0x9 (the item or a full invalidation), so a new
            // RequestManager alone reloads the image but leaves the text as it is.
            if ((dirtyFlags & 0x9L) != 0 && webRadio != null) {
                // read webRadio.name
                webRadioName = webRadio.name;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The placeholder drawable is resolved from the image view's context on every reload
            // and passed along with the current RequestManager, which is null until one is set.
            ImageView image = this.imageView;
            // loadImage is still called, with a null url, when webRadio is null.
            CoroutineUtils.loadImage(image, webRadioFullImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(), R.drawable.ic_music_placeholder), requestManager);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            CoroutineUtils.setOnClick(this.rootLayout, rootClickListener);
        }
        // Runs on an item change or a full invalidation; a null webRadio sets a null name.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, webRadioName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with bit 8, which every mask in executeBindings includes,
                // so the image, click listener and name are all bound again.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setRequestManager(RequestManager RequestManager) {
        this.requestManager = RequestManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setPresenter(WebRadioCallback Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setWebRadio(WebRadio WebRadio) {
        this.webRadio = WebRadio;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // glide, listener and webRadio map to the three setters; any other id returns false.
        if (BR.glide == variableId) {
            setRequestManager((RequestManager) variable);
        } else if (BR.listener == variableId) {
            setPresenter((WebRadioCallback) variable);
        } else if (BR.webRadio == variableId) {
            setWebRadio((WebRadio) variable);
        } else {
            return false;
        }
        return true;
    }
}
