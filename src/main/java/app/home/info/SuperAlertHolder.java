package app.home.info;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SuperAlertBinding;
import app.callbacks.AlertCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SuperAlertHolder extends RecyclerView.ViewHolder {
    public final SuperAlertBinding binding;
    public final AlertCallback homeInfoListener;

    public SuperAlertHolder(SuperAlertBinding binding, AlertCallback homeInfoListener) {
        // super must come first, so a null binding fails on binding.getRoot() before the check below
        // runs.
        super(binding.getRoot());

        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(homeInfoListener, "homeInfoListener");

        this.binding = binding;
        this.homeInfoListener = homeInfoListener;
    }
}
