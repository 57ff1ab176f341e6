/*
 * Ties one settings row view to its ItemSettingsBinding and the IndexCallback it was created with.
 * SettingsAdapter builds one per row view and reuses it, rebinding it on each onBindViewHolder.
 */
package app.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemSettingsBinding;
import app.callbacks.IndexCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsHolder extends RecyclerView.ViewHolder {
    public final ItemSettingsBinding binding;
    public final IndexCallback onSettingClickListener;

    public SettingsHolder(ItemSettingsBinding binding, IndexCallback onSettingClickListener) {
        // super must run first, so a null binding fails on binding.getRoot() before the check below.
        super(binding.getRoot());

        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onSettingClickListener, "onSettingClickListener");

        // Both fields are final, so this row keeps its callback even if the adapter's listener
        // changes later.
        this.binding = binding;
        this.onSettingClickListener = onSettingClickListener;
    }
}
