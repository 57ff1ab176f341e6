/*
 * Base for the fragment_info binding. It holds the typed views the layout exposes and two
 * variables: a Glide RequestManager stored in viewModel and an InfoViewModel stored in
 * listViewModel. Subclasses implement the setters, and the getters return whatever was last set.
 * bind() attaches to a view hierarchy that is already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.traffic.InfoViewModel;
import com.bumptech.glide.RequestManager;
import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class InfoFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final AppCompatImageView backButton;
    public final AppCompatImageView refreshButton;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;
    public final CustomToolbar toolbar;
    protected RequestManager viewModel;
    protected InfoViewModel listViewModel;

    /**
     * viewInfoFragmentTop is accepted but not stored.
     */
    public InfoFragmentBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView backButton, AppCompatImageView refreshButton, RecyclerView recyclerView, AppCompatTextView titleView, CustomToolbar toolbar, View viewInfoFragmentTop) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.refreshButton = refreshButton;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(RequestManager playerState);

    public abstract void setListViewModel(InfoViewModel listViewModel);

    /**
     * Returns the RequestManager last passed to setViewModel(), or null before any call.
     */
    public RequestManager getViewModel() {
        return viewModel;
    }

    public InfoViewModel getListViewModel() {
        return listViewModel;
    }

    public static InfoFragmentBinding bind(View view) {
        // Looks up the binding class registered for fragment_info and binds the existing view
        // hierarchy to it.
        return (InfoFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_info);
    }
}
