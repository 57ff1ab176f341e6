/*
 * Row holder for one traffic item. It keeps the item's inflated binding and the callback that
 * InfoGroupAdapter sets on that binding as its content view model, so both are at hand each time
 * the row is rebound.
 */
package app.home.traffic;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.InfoCallback;
import app.ui.binding.ContentItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ContentViewHolder extends RecyclerView.ViewHolder {
    public final ContentItemBinding binding;
    public final InfoCallback infoTrafficListener;

    public ContentViewHolder(ContentItemBinding contentItemBinding, InfoCallback infoCallback) {
        super(contentItemBinding.getRoot());
        Intrinsics.checkNotNullParameter(contentItemBinding, "binding");
        Intrinsics.checkNotNullParameter(infoCallback, "infoTrafficListener");
        this.binding = contentItemBinding;
        this.infoTrafficListener = infoCallback;
    }
}
