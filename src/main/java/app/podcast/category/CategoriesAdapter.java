/*
 * RecyclerView adapter that shows CategoriesContent rows, each inflated from item_category_list
 * through data binding. A list delivered through onItem replaces the whole contents and redraws
 * all rows. Each view holder carries the adapter's CategoriesCallback and Glide RequestManager,
 * and binding a row hands both to the row's binding along with its category. categoryListener must
 * be assigned before RecyclerView creates the first row.
 */
package app.podcast.category;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CategoryItemBinding2;

import com.bumptech.glide.RequestManager;

import com.lanrilor.data.model.home.category.CategoriesContent;
import com.vinci.radio.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CategoriesAdapter extends RecyclerView.Adapter implements app.callbacks.ValueCallback {

    /**
     * Backing list owned by the adapter; onItem copies incoming items into it instead of keeping
     * the caller's list.
     */
    public final ArrayList<CategoriesContent> categories;

    /**
     * Row click listener; the constructor leaves it null, so it must be set from outside before
     * any view holder is created.
     */
    public app.callbacks.CategoriesCallback categoryListener;

    public final RequestManager glide;

    @Override
    public void onItem(Object obj) {
        List data = (List) obj;
        // The bindings hand over null before their view model is set: no rows.
        if (data == null) data = java.util.Collections.emptyList();
        Intrinsics.checkNotNullParameter(data, "data");
        // Clearing and then adding keeps no reference to the caller's list; an empty or null input
        // leaves zero rows.
        this.categories.clear();
        this.categories.addAll(data);
        // Whole-list refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        app.podcast.category.CategoryViewHolder holder = (app.podcast.category.CategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<CategoriesContent> arrayList = this.categories;
        Object obj = arrayList.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "categories[position]");
        CategoriesContent categoryContent = (CategoriesContent) obj;
        Intrinsics.checkNotNullParameter(categoryContent, "categoryContent");
        CategoryItemBinding2 categoryItemBinding2 = holder.binding;
        categoryItemBinding2.setCategory(categoryContent);
        categoryItemBinding2.setCallback(holder.categoriesListener);
        categoryItemBinding2.setImageLoader(holder.glide);
        // Applies the bindings now, so a recycled row shows its new category in this bind pass
        // rather than on a later frame.
        categoryItemBinding2.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        app.callbacks.CategoriesCallback categoryListener2 = this.categoryListener;
        // Without a listener the adapter throws Kotlin's UninitializedPropertyAccessException
        // instead of building a row.
        if (categoryListener2 != null) {
            RequestManager glide2 = this.glide;
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(categoryListener2, "categoriesListener");
            Intrinsics.checkNotNullParameter(glide2, "glide");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int version = CategoryItemBinding2.VERSION;
            DataBindingComponent component = DataBindingUtil.getDefaultComponent();
            CategoryItemBinding2 categoryItemBinding2 = (CategoryItemBinding2) DataBindingUtil.inflate(inflater, R.layout.item_category_list, parent, false, null);
            Intrinsics.checkNotNullExpressionValue(categoryItemBinding2, "inflate(inflater, parent, false)");
            return new app.podcast.category.CategoryViewHolder(categoryItemBinding2, categoryListener2, glide2);
        }
        Intrinsics.throwUninitializedPropertyAccessException("categoryListener");
        throw null;
    }

    public CategoriesAdapter(RequestManager glide2) {
        super();
        Intrinsics.checkNotNullParameter(glide2, "glide");
        this.glide = glide2;
        this.categories = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }
}
