/*
 * Abstract data-binding base for one category item: the subclass constructor hands in the title
 * and count text views, which are kept as final fields, while the category, the CategoriesCallback
 * presenter and the Glide RequestManager stay public fields that only the subclass setters fill
 * and apply.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.callbacks.CategoriesCallback;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.home.category.CategoriesContent;

public abstract class CategoryItemBinding extends ViewDataBinding {
    public CategoriesContent category;
    public final AppCompatTextView countText;
    public final AppCompatTextView titleText;
    public static final int NO_ID = 0;
    public CategoriesCallback presenter;
    public RequestManager viewModel;

    /**
     * _localFieldCount sizes the observer slots that ViewDataBinding reserves for the subclass.
     */
    public CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView overlayCard, AppCompatTextView titleText, AppCompatTextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.countText = countText;
    }

    public abstract void setCategory(CategoriesContent categoriesContent);

    public abstract void setPresenter(CategoriesCallback categoriesCallback);

    public abstract void setViewModel(RequestManager requestManager);
}
