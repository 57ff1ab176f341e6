/*
 * Row holder for the placeholder that InfoGroupAdapter shows under a group with no items; it keeps
 * only the inflated binding, which the adapter binds without any data.
 */
package app.home.traffic;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ThumbnailItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyInfoViewHolder extends RecyclerView.ViewHolder {
    public final ThumbnailItemBinding binding;

    public EmptyInfoViewHolder(ThumbnailItemBinding thumbnailItemBinding) {
        super(thumbnailItemBinding.getRoot());
        Intrinsics.checkNotNullParameter(thumbnailItemBinding, "binding");
        this.binding = thumbnailItemBinding;
    }
}
