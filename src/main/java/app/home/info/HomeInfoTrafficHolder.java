package app.home.info;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ReplayItemBinding;
import app.callbacks.AlertCallback;

import kotlin.jvm.internal.Intrinsics;

public final class HomeInfoTrafficHolder extends RecyclerView.c0 {
    public final ReplayItemBinding binding;
    public final AlertCallback homeInfoListener;

    public HomeInfoTrafficHolder(ReplayItemBinding binding, AlertCallback homeInfoListener) {
        // super must run first, so a null binding fails on binding.k_3 before the check below.
        super(binding.k_3);

        Intrinsics.e(binding, "binding");
        Intrinsics.e(homeInfoListener, "homeInfoListener");

        this.binding = binding;
        this.homeInfoListener = homeInfoListener;
    }
}
