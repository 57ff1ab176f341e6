/*
 * Feeds a RecyclerView with ReplayContent rows built from the item_home_info_traffic layout. The
 * owner sets viewModel before the first row is created, because each HomeInfoTrafficHolder takes
 * it as its AlertCallback. onItem fills replays, and onBindViewHolder then puts one entry, that
 * listener and a fixed background colour into the row's binding.
 */
package app.home.info;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ReplayItemBinding;
import app.callbacks.ValueCallback;
import app.home.viewmodel.HomeViewModel;

import com.lanrilor.RVAApplication;
import com.lanrilor.data.model.home.replay.ReplayContent;
import com.vinci.radio.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows ReplayContent rows. Its contents change only through onItem, which replaces the whole
 * list at once.
 */
public final class HomeInfoTrafficAdapter extends RecyclerView.Adapter implements ValueCallback<List<? extends ReplayContent>> {
    /**
     * Read in onCreateViewHolder, which throws while it is null. A holder keeps the value it was
     * built with, so changing it later reaches only rows created after the change.
     */
    public HomeViewModel viewModel;
    /**
     * Changing it without a notify call leaves the shown rows out of step with it.
     */
    public final ArrayList<ReplayContent> replays = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        HomeViewModel homeViewModel = viewModel;
        if (homeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(homeViewModel, "homeInfoListener");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ReplayItemBinding binding = (ReplayItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_info_traffic, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return new HomeInfoTrafficHolder(binding, homeViewModel);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeInfoTrafficHolder holder = (HomeInfoTrafficHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        ReplayContent replayContent = replays.get(position);
        Intrinsics.checkNotNullExpressionValue(replayContent, "replays[position]");
        ReplayContent replayContent1 = replayContent;

        Intrinsics.checkNotNullParameter(replayContent1, "replayContent");

        holder.binding.setListener(holder.homeInfoListener);
        holder.binding.setReplay(replayContent1);
        // Set on every bind, so a reused row gets the colour again; it is resolved against the
        // application instance rather than the row's own context.
        holder.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(RVAApplication.getInstance(), R.color.blue_catalina));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return replays.size();
    }

    @Override
    public void onItem(List<? extends ReplayContent> data) {
        // The binding hands a null list on before the first load: nothing to show yet.
        if (data == null) return;
        Intrinsics.checkNotNullParameter(data, "data");
        // Clear then addAll: five rows followed by a list of three leaves three, and
        // notifyDataSetChanged redraws all of them since no per-item change is tracked.
        replays.clear();
        replays.addAll(data);
        notifyDataSetChanged();
    }
}
