package app.home.info;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ReplayItemBinding;
import app.callbacks.AlertCallback;

import kotlin.jvm.internal.Intrinsics;

public final class HomeInfoTrafficHolder extends RecyclerView.ViewHolder {
    public final ReplayItemBinding binding;
    public final AlertCallback homeInfoListener;

    public HomeInfoTrafficHolder(ReplayItemBinding binding, AlertCallback homeInfoListener) {
        // super must run first, so a null binding fails on binding.getRoot() before the check below.
        super(binding.getRoot());

        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(homeInfoListener, "homeInfoListener");

        this.binding = binding;
        this.homeInfoListener = homeInfoListener;
    }
}
