/*
 * Binds one category to a list item: its image is loaded through the image loader, its name and
 * subtitle fill the two text views, and a click on the root hands the category to the callback.
 * Setters record dirty bits 0x1 for the image loader, 0x2 for the category, 0x4 for the callback
 * and 0x8 for a full invalidate. executeBindings re-runs each view update only when a bit in its
 * mask is set. Clicks go from the ClickListener built in the constructor to notifyClick, which
 * reads the current fields at click time.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callbacks.CategoriesCallback;
import app.ui.listeners.ClickListener;
import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.home.category.CategoriesContent;
import com.vinci.radio.R;
import com.vinci.radio.BR;

public class CategoryListItemBinding extends CategoryItemBinding2 implements ClickListener.ClickCallback {

    /**
     * Only the card holding the image is found by id, at slot 4. Slots 0 to 3 are the tagged root,
     * image view, subtitle and title.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final View.OnClickListener clickListener;
    public final AppCompatImageView imageView;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        VIEWS_WITH_IDS.put(R.id.imageItemCategoryList, 4);
    }

    public CategoryListItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEWS_WITH_IDS));
    }

    private CategoryListItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CardView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Built after the views are mapped and before invalidateAll, because the first
        // executeBindings attaches it to the root. Source id 1 is passed back to notifyClick,
        // which does not inspect it.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Checks whether any binding expressions are stale. If any are, {@link #executePendingBindings()} should be called to
     * execute pending updates immediately
     *
     * @return boolean
     **/
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Invalidates everything in the binding so that the next attempt to update any imported, computed, or variable
     * expressions in the layout will update the value regardless of its previous value. This is useful, for instance, if
     * the value is an array and an element of the array has changed instead of the array itself
     **/
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * This binding observes no fields, so a field change never marks it dirty.
     *
     * @param position int
     * @param object Object
     * @param fieldId int
     * @return boolean
     **/
    @Override
    public boolean onFieldChange(int position, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void notifyClick(int sourceId, View view) {
        // Reads the fields at click time, so a callback or category set after the last rebind is
        // still the one used. A null category is passed through unchanged, and with no callback
        // the click does nothing.
        CategoriesContent category = this.category;
        CategoriesCallback categoryCallback = this.callback;
        boolean z = categoryCallback != null;
        if (z) {
            categoryCallback.onCategorySelected(category);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String fullImageUrl = null;
        Drawable placeholder;
        RequestManager imageLoader;
        String subTitle = null;
        CategoriesContent category;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String name = null;
        imageLoader = this.imageLoader;
        // 0xB is image loader, category or full invalidate. The callback bit 0x4 is left out
        // because the callback is only read in notifyClick, so setCallback alone changes no view.
        boolean callToAction = (dirtyFlags & 0xBL) != 0;
        if (callToAction) {
            category = this.category;
            // Only a category change or full invalidate re-reads the texts. For example,
            // setImageLoader alone gives flags 0x1, which passes 0xB for the image but fails 0xA,
            // so the texts are left as they are.
            if ((dirtyFlags & 0xAL) != 0 && category != null) {
                name = category.name;
                subTitle = category.subTitle;
            }
            if (category != null) {
                fullImageUrl = category.fullImageUrl;
            }
        }
        boolean z = (dirtyFlags & 0x8L) != 0;
        if (z) {
            // The listener is attached only on a full invalidate, normally the one from the
            // constructor, since the listener never changes.
            app.util.CoroutineUtils.setOnClick(this.rootLayout, this.clickListener);
        }
        if (callToAction) {
            // With a null category the URL is null and the loader gets just the placeholder.
            placeholder = AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.placeholder_podcast);
            app.util.CoroutineUtils.loadImage(this.imageView, fullImageUrl, placeholder, imageLoader);
        }

        if ((dirtyFlags & 0xAL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewBindingAdapter.setText(this.subtitleText, subTitle);
        }
    }

    @Override
    public void setCategory(CategoriesContent category) {
        // Stores the value before setting the bit, so the pass that clears the bit sees the new
        // category. requestRebind defers the work instead of running it here.
        this.category = category;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setImageLoader(RequestManager imageLoader) {
        this.imageLoader = imageLoader;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setCallback(CategoriesCallback callback) {
        this.callback = callback;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.category == variableId) {
            setCategory((CategoriesContent) variable);
        } else if (BR.glide == variableId) {
            setImageLoader((RequestManager) variable);
        } else if (BR.listener == variableId) {
            setCallback((CategoriesCallback) variable);
        } else {
            return false;
        }
        return true;
    }
}
