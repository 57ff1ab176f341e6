package app.home.info;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SuperAlertBinding;
import app.callbacks.AlertCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SuperAlertHolder extends RecyclerView.c0 {
    public final SuperAlertBinding binding;
    public final AlertCallback homeInfoListener;

    public SuperAlertHolder(SuperAlertBinding binding, AlertCallback homeInfoListener) {
        // super must come first, so a null binding fails on binding.k_3 before the check below
        // runs.
        super(binding.k_3);

        Intrinsics.e(binding, "binding");
        Intrinsics.e(homeInfoListener, "homeInfoListener");

        this.binding = binding;
        this.homeInfoListener = homeInfoListener;
    }
}
