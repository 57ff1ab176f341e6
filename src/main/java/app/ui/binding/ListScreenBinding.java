/*
 * Abstract binding for the fragment_details_category layout. It keeps the group, progress bar,
 * recycler, swipe refresh, empty text and toolbar views, and holds a DetailsCategoryViewModel and
 * a Glide RequestManager that subclasses set through the abstract setters. bind attaches an
 * existing view to this layout through the default binding component.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.category.details.DetailsCategoryViewModel;

import com.bumptech.glide.RequestManager;
import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class ListScreenBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final Group group;
    public final CustomProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final AppCompatTextView emptyText;
    public final CustomToolbar toolbar;
    /**
     * Protected so that subclass setters can assign them; outside code reads them through
     * getPresenter and getItem.
     */
    protected DetailsCategoryViewModel presenter;
    protected RequestManager item;

    /**
     * para becomes progressBar, recycler becomes recyclerView and swipe becomes swipeRefresh;
     * iconView, footer, descriptionText and view are accepted but not stored.
     */
    public ListScreenBinding(Object dataBindingComponent, View root, int sourceId, Group  group, AppCompatImageView  iconView, CardView footer, CustomProgressBar para, RecyclerView  recycler, SwipeRefreshLayout  swipe, AppCompatTextView  descriptionText, AppCompatTextView  emptyText, CustomToolbar  toolbar, View  view) {
        super(dataBindingComponent, root, sourceId);
        this.group = group;
        this.progressBar = para;
        this.recyclerView = recycler;
        this.swipeRefresh = swipe;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(DetailsCategoryViewModel detailsCategoryViewModel);

    public abstract void setItem(RequestManager glideRequests);

    public RequestManager getItem() {
        return item;
    }

    public DetailsCategoryViewModel getPresenter() {
        return presenter;
    }

    public static ListScreenBinding bind(View view) {
        // Binds a view that already exists; no inflation happens here.
        return (ListScreenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_details_category);
    }
}
