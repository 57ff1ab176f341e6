/*
 * Abstract base for the history screen binding that keeps the header group, RecyclerView and
 * toolbar. It holds the HistoryViewModel that HistoryPodcastBinding reads in its rebinds, and
 * offers bind to attach a binding to an already inflated view. The subclass implements
 * setViewModel, which stores the view model and marks it dirty.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.podcast.history.HistoryViewModel;
import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class ToolbarListBinding extends ViewDataBinding {
    public static final int VERSION = 0;
    public final Group headerGroup;
    public final RecyclerView list;
    public final CustomToolbar toolbar;
    /**
     * Protected so the subclass can read it during executeBindings; getViewModel returns it with
     * no side effects.
     */
    protected HistoryViewModel viewModel;

    /**
     * Only three of the six views are kept as fields.
     */
    public ToolbarListBinding(Object bindingComponent, View view, int localFieldCount, Group headerGroup, AppCompatImageView errorImage, RecyclerView list, AppCompatTextView errorText, CustomToolbar toolbar, View topView) {
        super(bindingComponent, view, localFieldCount);
        this.headerGroup = headerGroup;
        this.list = list;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(HistoryViewModel historyViewModel);

    public HistoryViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds with the default DataBindingComponent against R.layout.fragment_history, and the cast
     * assumes the view was inflated from that layout.
     */
    public static ToolbarListBinding bind(View view) {
        return (ToolbarListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_history);
    }
}
