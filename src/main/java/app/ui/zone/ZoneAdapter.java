/*
 * RecyclerView adapter for a list of zones, each shown as a row with a color swatch, a title and
 * an image loaded through Glide. The zone list, image base path and selection listener are public
 * mutable fields. onCreateViewHolder copies the listener, Glide manager and current path into each
 * new holder. onBindViewHolder then fills that holder from the zone at the given position.
 */
package app.ui.zone;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ZoneSelectCallback;
import app.ui.binding.ZoneItemBinding;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.zone.ZoneContent;
import com.vinci.radio.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ZoneAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the first row is created, since onCreateViewHolder throws while it is
     * still null.
     */
    public ZoneSelectCallback zoneItemListener;

    public final RequestManager glide;

    @Override
    public int getItemCount() {
        return this.zones.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZoneViewHolder zoneViewHolder = (ZoneViewHolder) holder;
        Intrinsics.checkNotNullParameter(zoneViewHolder, "holder");
        ZoneContent zoneContent = this.zones.get(position);
        Intrinsics.checkNotNullParameter(zoneContent, "zoneContent");
        zoneViewHolder.binding.setListener(zoneViewHolder.zoneItemListener);
        zoneViewHolder.binding.setZone(zoneContent);
        zoneViewHolder.binding.setTitle(zoneContent.name);
        // parseColor throws IllegalArgumentException for a color string it cannot parse, so every
        // zone needs a form such as "#RRGGBB".
        zoneViewHolder.binding.colorView.setBackgroundColor(Color.parseColor(zoneContent.color));
        // The image address is the holder's path with the zone image appended, e.g. "base/" plus
        // "a.png" loads "base/a.png". The placeholder shows until the image arrives.
        zoneViewHolder.glide.load(Intrinsics.stringPlus(zoneViewHolder.imagePath, zoneContent.image)).placeholder(R.drawable.zone_placeholder).fitCenter().into(zoneViewHolder.binding.imageView);
        // Applies the pending binding changes now, so the recycled row shows the new zone before
        // it is drawn instead of on a later frame.
        zoneViewHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ZoneSelectCallback zoneSelectCallback = this.zoneItemListener;
        if (zoneSelectCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zoneItemListener");
            throw null;
        }
        RequestManager glide = this.glide;
        // The path is read at creation time. Changing imagePath later reaches only holders created
        // after the change, because recycled holders keep the old path.
        String imagePath = this.imagePath;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(zoneSelectCallback, "onZoneItemListener");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false because RecyclerView attaches the row view itself.
        ZoneItemBinding zoneItemBinding = ZoneItemBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(zoneItemBinding, "inflate(inflater, parent, false)");
        return new ZoneViewHolder(zoneItemBinding, zoneSelectCallback, glide, imagePath);
    }

    public ZoneAdapter(RequestManager glide) {
        Intrinsics.checkNotNullParameter(glide, "glide");
        this.glide = glide;
        this.zones = new ArrayList();
        this.imagePath = "";
    }

    /**
     * Nothing in this class calls a notify method. Replacing or changing this list needs a
     * separate notify call for the rows to refresh.
     */
    public List<ZoneContent> zones;

    public String imagePath;
}
