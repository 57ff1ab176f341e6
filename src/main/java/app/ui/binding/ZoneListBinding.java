/*
 * Declares the binding for a zone list layout. It keeps the header icon, the zone RecyclerView and
 * the empty label as fields. It takes a HomeViewModel through an abstract setter that a subclass
 * implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.HomeViewModel;

public abstract class ZoneListBinding extends ViewDataBinding {
    public final AppCompatImageView headerIcon;
    /**
     * Holds the HomeViewModel variable, which this class never assigns; a subclass sets it through
     * setViewModel.
     */
    public HomeViewModel mViewModel;
    public final AppCompatTextView emptyLabel;
    public final RecyclerView zoneRecyclerView;

    public ZoneListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView backgroundImage, AppCompatImageView headerIcon, LinearLayout headerLayout, RecyclerView zoneRecyclerView, AppCompatTextView titleLabel, AppCompatTextView subtitleLabel, AppCompatTextView emptyLabel, AppCompatTextView footerLabel) {
        super(bindingComponent, root, localFieldCount);
        this.headerIcon = headerIcon;
        this.zoneRecyclerView = zoneRecyclerView;
        this.emptyLabel = emptyLabel;
    }

    public abstract void setViewModel(HomeViewModel viewModel);
}
