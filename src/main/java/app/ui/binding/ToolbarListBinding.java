package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.podcast.history.HistoryViewModel;
import com.lanrilor.ui.shared.view.CustomToolbar;

/**
 * Abstract base for a toolbar over a list with a header group.
 */
public abstract class ToolbarListBinding extends ViewDataBinding {
    public static final int VERSION = 0;
    public final Group headerGroup;
    public final RecyclerView list;
    public final CustomToolbar toolbar;
    public HistoryViewModel viewModel;

    public ToolbarListBinding(Object bindingComponent, View view, int localFieldCount, Group headerGroup, AppCompatImageView errorImage, RecyclerView list, AppCompatTextView errorText, CustomToolbar toolbar, View topView) {
        super(bindingComponent, view, localFieldCount);
        this.headerGroup = headerGroup;
        this.list = list;
        this.toolbar = toolbar;
    }

    /**
     * A direct write to viewModel marks nothing dirty, so the views keep their old state until
     * some other change rebinds.
     */
    public abstract void setViewModel(HistoryViewModel historyViewModel);
}
