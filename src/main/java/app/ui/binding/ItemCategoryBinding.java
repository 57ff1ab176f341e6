/*
 * Binds a category to an item view the same way CategoryListItemBinding does, with the image
 * loader held in viewModel and the click callback in presenter. Setters set dirty bits 0x1 for
 * viewModel, 0x2 for category, 0x4 for presenter and 0x8 for a full invalidate. executeBindings
 * reloads the image on 0xB, rewrites the title and count text on 0xA, and attaches the click
 * listener on 0x8. A click reaches notifyClick through the ClickListener made in the constructor,
 * which passes the current category to the presenter.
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

public class ItemCategoryBinding extends CategoryItemBinding implements ClickListener.ClickCallback {
    /**
     * Slot 4 is the image card, and slots 0 to 3 are the tagged root, image view, count text and
     * title text.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final View.OnClickListener clickListener;
    public final AppCompatImageView imageView;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        VIEWS_WITH_IDS.put(R.id.imageItemCategory, 4);
    }

    public ItemCategoryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEWS_WITH_IDS));
    }

    private ItemCategoryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CardView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created before invalidateAll because the first pass, which has bit 0x8 set, attaches it
        // to the root layout.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned instead of ORed, because 0x8 is in every mask in executeBindings, so the
            // next pass redoes all views.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        Drawable placeholder;
        RequestManager viewModel;
        String countText;
        String fullImageUrl;
        String titleText;

        countText = null;
        // Snapshot and clear happen under the lock, so a setter racing with this pass leaves its
        // bit for the next one.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        titleText = null;
        fullImageUrl = null;
        viewModel = this.viewModel;
        placeholder = null;
        // For example, setPresenter alone gives flags 0x4, which passes neither 0xB nor 0xA nor
        // 0x8, so no view changes. The new presenter is read on the next click.
        boolean callToAction = (flags & 0xBL) != 0;
        if (callToAction) {
            CategoriesContent content = this.category;
            // Texts come only from a category change or a full invalidate. A viewModel-only change
            // (0x1) reloads the image but keeps the texts.
            if ((flags & 0xAL) != 0 && content != null) {
                titleText = content.name;
                countText = content.subTitle;
            }
            if (content != null) {
                fullImageUrl = content.fullImageUrl;
            }
        }

        boolean z = (flags & 0x8L) != 0;
        if (z) {
            app.util.CoroutineUtils.setOnClick(this.rootLayout, this.clickListener);
        }
        if (callToAction) {
            // With a null category, fullImageUrl stays null and only the placeholder is passed to
            // the loader.
            placeholder = AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.placeholder_podcast);
            app.util.CoroutineUtils.loadImage(this.imageView, fullImageUrl, placeholder, viewModel);
        }

        if ((flags & 0xAL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleText);
            TextViewBindingAdapter.setText(this.countText, countText);
        }
    }

    @Override
    public final void notifyClick(int sourceId, View view) {
        // Read at click time. A null presenter makes the click a no-op, while a null category is
        // still passed to the presenter.
        CategoriesContent category = this.category;
        CategoriesCallback categoryCallback = this.presenter;
        boolean z = categoryCallback != null;
        if (z) {
            categoryCallback.onCategorySelected(category);
        }
    }

    @Override
    public void setCategory(CategoriesContent category) {
        this.category = category;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setViewModel(RequestManager viewModel) {
        // The field is set before the bit so that the pass clearing the bit reads this value.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setPresenter(CategoriesCallback presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.glide routes to setViewModel and BR.listener to setPresenter. The casts throw
        // ClassCastException on a mismatched type, and unknown ids return false.
        if (BR.category == variableId) {
            setCategory((CategoriesContent) variable);
        } else if (BR.glide == variableId) {
            setViewModel((RequestManager) variable);
        } else if (BR.listener == variableId) {
            setPresenter((CategoriesCallback) variable);
        } else {
            return false;
        }
        return true;
    }
}
