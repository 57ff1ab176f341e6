package app.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemSettingsBinding;
import app.callbacks.IndexCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsHolder extends RecyclerView.c0 {
    public final ItemSettingsBinding binding;
    public final IndexCallback onSettingClickListener;

    public SettingsHolder(ItemSettingsBinding binding, IndexCallback onSettingClickListener) {
        // super must run first, so a null binding fails on binding.k_3 before the check below.
        super(binding.k_3);

        Intrinsics.e(binding, "binding");
        Intrinsics.e(onSettingClickListener, "onSettingClickListener");

        this.binding = binding;
        this.onSettingClickListener = onSettingClickListener;
    }
}
