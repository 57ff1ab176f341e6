package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.podcast.favorites.FavoritesViewModel;

import com.lanrilor.ui.shared.view.CustomToolbar;

/**
 * Base for the favorites list layout. emptyGroup, recyclerView and toolbar are the views kept as
 * fields. viewModel stays null until a subclass stores one through setViewModel.
 */
public abstract class PlaylistListBinding extends ViewDataBinding {
    public final Group emptyGroup;
    public final RecyclerView recyclerView;
    public final CustomToolbar toolbar;
    public FavoritesViewModel viewModel;
    public static final int NO_ID = 0;

    public PlaylistListBinding(Object _bindingComponent, View _root, int _localFieldCount, Group emptyGroup, AppCompatImageView emptyImage, RecyclerView recyclerView, AppCompatTextView emptyText, CustomToolbar toolbar, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyGroup = emptyGroup;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(FavoritesViewModel viewModel);
}
