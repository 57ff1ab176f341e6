/*
 * Row holder that keeps a category item's binding together with the click callback and Glide
 * RequestManager that the adapter passes into the binding on each bind.
 */
package app.podcast.category;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CategoryItemBinding2;

import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final CategoryItemBinding2 binding;

    public final app.callbacks.CategoriesCallback categoriesListener;

    public final RequestManager glide;

    public CategoryViewHolder(CategoryItemBinding2 binding, app.callbacks.CategoriesCallback categoriesListener, RequestManager glide) {
        // The binding's root view becomes the holder's itemView.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(categoriesListener, "categoriesListener");
        Intrinsics.checkNotNullParameter(glide, "glide");
        this.binding = binding;
        this.categoriesListener = categoriesListener;
        this.glide = glide;
    }
}
