/*
 * Shows SuperAlertContent items in a RecyclerView through the item_home_info_traffic_super_alert
 * layout. viewModel must be assigned before rows are created, since every SuperAlertHolder gets it
 * as its AlertCallback. Each onBindViewHolder then sets that handler, the alert and the punch
 * background colour, and applies them at once.
 */
package app.home.info;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SuperAlertBinding;
import app.callbacks.ValueCallback;
import app.home.viewmodel.HomeViewModel;

import com.lanrilor.RVAApplication;
import com.lanrilor.data.model.alert.SuperAlertContent;
import com.vinci.radio.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows SuperAlertContent rows in the list named replays; onItem replaces all of them
 * together.
 */
public final class SuperAlertAdapter extends RecyclerView.Adapter implements ValueCallback<List<? extends SuperAlertContent>> {
    /**
     * If this is null, onCreateViewHolder throws before any row exists. Holders copy it at
     * creation, so a later swap misses rows already built.
     */
    public HomeViewModel viewModel;
    public final ArrayList<SuperAlertContent> replays = new ArrayList<>();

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
        SuperAlertBinding binding = (SuperAlertBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_info_traffic_super_alert, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        // HomeViewModel is passed where SuperAlertHolder wants an AlertCallback, so the view model
        // itself serves as each row's handler.
        return new SuperAlertHolder(binding, homeViewModel);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SuperAlertHolder holder = (SuperAlertHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        SuperAlertContent superAlertContent = replays.get(position);
        Intrinsics.checkNotNullExpressionValue(superAlertContent, "replays[position]");
        SuperAlertContent superAlertContent1 = superAlertContent;

        Intrinsics.checkNotNullParameter(superAlertContent1, "superAlertContent");

        holder.binding.setHandler(holder.homeInfoListener);
        holder.binding.setAlert(superAlertContent1);
        holder.binding.root.setBackgroundColor(ContextCompat.getColor(RVAApplication.getInstance(), R.color.punch));
        // Forces the binding to apply handler, alert and colour now, so the row is measured with
        // this item rather than with a previous one.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return replays.size();
    }

    @Override
    public void onItem(List<? extends SuperAlertContent> data) {
        // The binding hands a null list on before the first load: nothing to show yet.
        if (data == null) return;
        Intrinsics.checkNotNullParameter(data, "data");
        // A null list returns above and keeps the old rows. Any non-null list, even an empty one,
        // replaces them all, so an empty list clears the view.
        replays.clear();
        replays.addAll(data);
        notifyDataSetChanged();
    }
}
