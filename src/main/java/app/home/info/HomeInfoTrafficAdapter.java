package app.home.info;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ReplayItemBinding;
import app.callbacks.ValueCallback;
import app.core.ui.main.screen.home.HomeViewModel;

import com.lanrilor.RVAApplication;
import com.lanrilor.data.model.home.replay.ReplayContent;
import com.vinci.radio.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows ReplayContent rows. Its contents change only through submitList, which replaces the whole
 * list at once.
 */
public final class HomeInfoTrafficAdapter extends RecyclerView.g implements ValueCallback<List<? extends ReplayContent>> {
    public HomeViewModel viewModel;
    public final ArrayList<ReplayContent> replays = new ArrayList<>();

    @Override
    public RecyclerView.c0 f(ViewGroup parent, int viewType) {
        Intrinsics.e(parent, "parent");

        // viewModel must be assigned before this runs; while it is null no holder is built. Each
        // holder keeps the instance read here, so reassigning viewModel later leaves existing rows
        // on the old one.
        HomeViewModel homeViewModel = viewModel;
        if (homeViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }
        Intrinsics.e(parent, "parent");
        Intrinsics.e(homeViewModel, "homeInfoListener");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ReplayItemBinding binding = (ReplayItemBinding) ViewDataBinding.k(inflater, R.layout.item_home_info_traffic, parent, false, null);
        Intrinsics.d(binding, "inflate(inflater, parent, false)");
        return new HomeInfoTrafficHolder(binding, homeViewModel);
    }

    @Override
    public void e(RecyclerView.c0 viewHolder, int position) {
        HomeInfoTrafficHolder holder = (HomeInfoTrafficHolder) viewHolder;
        Intrinsics.e(holder, "holder");

        // position must be below replays.size(), or ArrayList.get throws.
        ReplayContent replayContent = replays.get(position);
        Intrinsics.d(replayContent, "replays[position]");
        ReplayContent replayContent1 = replayContent;

        Intrinsics.e(replayContent1, "replayContent");

        holder.binding.setListener(holder.homeInfoListener);
        holder.binding.setReplay(replayContent1);
        // The color is set on every bind, so a reused row always gets the same background.
        holder.binding.rootLayout.setBackgroundColor(m.h.d.a.b(RVAApplication.getInstance(), R.color.blue_catalina));
        holder.binding.i();
    }

    @Override
    public int b() {
        return replays.size();
    }

    @Override
    public void submitList(List<? extends ReplayContent> data) {
        Intrinsics.e(data, "data");
        // The items are copied into replays. Passing replays itself leaves it empty, because clear
        // runs before addAll.
        replays.clear();
        replays.addAll(data);
        a_4.b();
    }
}
