/*
 * Row holder for the zone list. It keeps the inflated binding together with the listener, Glide
 * manager and image path set at creation. ZoneAdapter reads these each time it binds a zone into
 * this row.
 */
package app.ui.zone;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ZoneSelectCallback;
import app.ui.binding.ZoneItemBinding;

import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

public final class ZoneViewHolder extends RecyclerView.ViewHolder {
    public final ZoneItemBinding binding;

    public final RequestManager glide;

    /**
     * Captured once at construction. Later changes to the adapter's imagePath never reach this
     * holder.
     */
    public final String imagePath;

    public final ZoneSelectCallback zoneItemListener;

    public ZoneViewHolder(ZoneItemBinding zoneItemBinding, ZoneSelectCallback zoneSelectCallback, RequestManager glide, String imagePath) {
        // super needs the root view before the checks below run, so a null binding fails at
        // getRoot rather than at its named check.
        super(zoneItemBinding.getRoot());
        Intrinsics.checkNotNullParameter(zoneItemBinding, "binding");
        Intrinsics.checkNotNullParameter(zoneSelectCallback, "onZoneItemListener");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        this.binding = zoneItemBinding;
        this.zoneItemListener = zoneSelectCallback;
        this.glide = glide;
        this.imagePath = imagePath;
    }
}
