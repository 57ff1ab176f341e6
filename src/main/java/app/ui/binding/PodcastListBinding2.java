/*
 * Abstract data binding for the proximity list layout. It keeps the empty-state group, progress
 * bar, RecyclerView, swipe-refresh layout and toolbar, stores a ProximityViewModel assigned by a
 * subclass, and offers bind(View) to attach a binding to an already inflated view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.history.list.ProximityViewModel;
import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class PodcastListBinding2 extends ViewDataBinding {

    /**
     * Constant 0, assigned in the static block below.
     */
    public static final int NONE;

    public final Group emptyGroup;

    public final CustomProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final CustomToolbar toolbar;

    protected ProximityViewModel viewModel;

    static {
        NONE = 0;
    }

    /**
     * Five of the views are stored; index reaches ViewDataBinding as its observed-slot count.
     */
    public PodcastListBinding2(Object component, View root, int index, Group emptyGroup, AppCompatImageView emptyImage, CustomProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, AppCompatTextView title, AppCompatTextView emptyTextButton, CustomToolbar toolbar, View mask){
        super(component, root, index);

        this.emptyGroup = emptyGroup;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ProximityViewModel viewModel);

    /**
     * Returns null until a subclass assigns viewModel.
     */
    public ProximityViewModel getViewModel() {
        return viewModel;
    }

    public static PodcastListBinding2 bind(View view) {
        // Binds against the fragment_proximity layout id with the default DataBindingComponent and
        // casts the result to this type.
        return (PodcastListBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_proximity);
    }
}
