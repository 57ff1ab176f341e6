/*
 * Abstract data binding for the category layout. It stores a search field, empty-state group,
 * progress bar, RecyclerView, swipe-refresh layout, title text and toolbar, holds a
 * CategoriesViewModel assigned by a subclass, and offers bind(View) for an already inflated view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.podcast.category.CategoriesViewModel;
import com.lanrilor.ui.shared.view.CustomEditText;
import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class SearchBinding extends ViewDataBinding {

    public static final int NONE;

    public final CustomEditText searchField;

    public final Group emptyGroup;

    public final CustomProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final AppCompatTextView titleText;

    public final CustomToolbar toolbar;

    protected CategoriesViewModel viewModel;

    static {
        NONE = 0;
    }

    /**
     * Seven of the views are stored, with swipe kept as swipeRefresh and title kept as titleText;
     * index reaches ViewDataBinding as its observed-slot count.
     */
    public SearchBinding(Object component, View root, int index, CustomEditText searchField, Group emptyGroup, AppCompatImageView icon, CustomProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipe, AppCompatTextView title, AppCompatTextView emptyTextButton, CustomToolbar toolbar, View mask){
        super(component, root, index);

        this.searchField = searchField;
        this.emptyGroup = emptyGroup;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipe;
        this.titleText = title;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(CategoriesViewModel viewModel);

    /**
     * Returns null until a subclass assigns viewModel.
     */
    public CategoriesViewModel getViewModel() {
        return viewModel;
    }

    public static SearchBinding bind(View view) {
        // Binds against the fragment_category layout id with the default DataBindingComponent and
        // casts the result to this type.
        return (SearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_category);
    }
}
