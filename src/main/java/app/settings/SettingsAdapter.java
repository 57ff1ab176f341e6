/*
 * Shows the settings menu as a RecyclerView of ItemSettingsBinding rows, one per integer code in
 * list. onCreateViewHolder needs settingItemListener set. onBindViewHolder maps each code to a
 * label and icon, then stores the code and that listener in the binding.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemSettingsBinding;
import app.callbacks.IndexCallback;

import com.vinci.radio.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsAdapter extends RecyclerView.Adapter {
    /**
     * Read on every getItemCount and bind call; after replacing it, the owner must call a notify
     * method to redraw.
     */
    public ArrayList<Integer> list;
    /**
     * Must be assigned before rows are created, or onCreateViewHolder throws; each SettingsHolder
     * keeps the one it received.
     */
    public IndexCallback settingItemListener;

    public SettingsAdapter() {
        // Five codes in display order, so row 0 shows code 1 and row 2 shows code 4; the switch
        // below picks each row's text and icon by code.
        ArrayList<Integer> settingItems = new ArrayList<>();
        settingItems.add(1);
        settingItems.add(2);
        settingItems.add(4);
        settingItems.add(5);
        settingItems.add(6);
        list = settingItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        IndexCallback indexCallback = settingItemListener;
        if (indexCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingItemListener");
            throw null;
        }

        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(indexCallback, "onSettingClickListener");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemSettingsBinding binding = ItemSettingsBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return new SettingsHolder(binding, indexCallback);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SettingsHolder holder = (SettingsHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        Integer num = list.get(position);
        Intrinsics.checkNotNullExpressionValue(num, "list[position]");
        // A null entry fails the check above; the unboxed code, not the position, drives
        // everything below.
        int settingItem = num.intValue();

        // Each case sets both text and icon from resources, using the row's own context.
        switch (settingItem) {
            case 1:
                holder.binding
                        .setText(holder.itemView.getResources().getString(R.string.settings_notification));

                holder.binding.setIcon(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_notification));
                break;
            case 2:
                holder.binding
                        .setText(holder.itemView.getResources().getString(R.string.settings_info_flash));

                holder.binding.setIcon(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_flash_info_settings));
                break;
            case 3:
                holder.binding
                        .setText(holder.itemView.getResources().getString(R.string.settings_language));

                holder.binding.setIcon(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_language));
                break;
            case 4:
                holder.binding
                        .setText(holder.itemView.getResources().getString(R.string.settings_legal_notice));

                holder.binding.setIcon(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_mentions));
                break;
            case 5:
                holder.binding
                        .setText(holder.itemView.getResources().getString(R.string.settings_contact));

                holder.binding.setIcon(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_contact));
                break;
            case 6:
                holder.binding
                        .setText(holder.itemView.getResources().getString(R.string.settings_player));

                holder.binding.setIcon(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_audio_player));
                break;
            // A code outside 1 to 6 sets neither text nor icon, so a recycled row keeps whatever
            // it showed before.
            default:
                break;
        }
        // The binding receives the code, not the position: row 2 carries 4, so anything reading
        // value sees setting codes.
        holder.binding.setValue(settingItem);
        holder.binding.setHandler(holder.onSettingClickListener);
        holder.binding.executePendingBindings();
    }
}
