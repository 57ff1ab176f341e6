/*
 * Abstract data-binding base for the favorites screen. It keeps a header group, a recycler view
 * and a toolbar from the subclass constructor, plus a FavoritesViewModel that the subclass stores
 * through setViewModel and callers read back through getViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.podcast.favorites.FavoritesViewModel;

import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class PlaylistListBinding extends ViewDataBinding {
    public final Group headerGroup;
    public final RecyclerView recyclerView;
    public final CustomToolbar toolbar;
    protected FavoritesViewModel viewModel;
    public static final int NO_ID = 0;

    public PlaylistListBinding(Object _bindingComponent, View _root, int _localFieldCount, Group emptyGroup, AppCompatImageView emptyImage, RecyclerView recyclerView, AppCompatTextView emptyText, CustomToolbar toolbar, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerGroup = emptyGroup;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(FavoritesViewModel viewModel);

    public FavoritesViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds an already inflated view with the default binding component; fragment_favorites tells
     * data binding which generated class to build, and the cast expects that class to extend this
     * one.
     */
    public static PlaylistListBinding bind(View view) {
        return (PlaylistListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_favorites);
    }
}
