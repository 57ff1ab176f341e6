/*
 * Abstract base for a category list item binding that keeps the title and subtitle text views plus
 * the callback, category and image loader variables. Their setters are left to a subclass;
 * CategoryListItemBinding implements them by setting dirty bits and requesting a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.callbacks.CategoriesCallback;
import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.home.category.CategoriesContent;

public abstract class CategoryItemBinding2 extends ViewDataBinding {
    /**
     * The three variables are public and read directly by the subclass during rebinds and clicks.
     * Assigning them without the setters sets no dirty bit, so the views would not refresh.
     */
    public CategoriesCallback callback;
    public CategoriesContent category;
    public RequestManager imageLoader;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public static final int VERSION = 0;

    /**
     * Only the two text views are stored here; the subclass keeps its own references to the root
     * and image views.
     */
    public CategoryItemBinding2(Object bindingComponent, View view, int localFieldCount, CardView imageCard, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setCallback(CategoriesCallback categoriesCallback);

    public abstract void setCategory(CategoriesContent categoriesContent);

    public abstract void setImageLoader(RequestManager imageLoader);


}
