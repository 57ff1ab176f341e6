/*
 * Declares the data-binding base for the settings layout, a RecyclerView with a CustomToolbar,
 * bound to a SettingsViewModel. A generated subclass passes in the views and implements
 * setViewModel. getViewModel returns the value held in viewModel. bind attaches the binding to a
 * view already inflated from fragment_settings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.SettingsViewModel;

import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class RecyclerToolbarBaseBinding extends ViewDataBinding {
    public static final int INVALID_ID = 0;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomToolbar toolbar;

    @Bindable
    protected SettingsViewModel viewModel;

    /**
     * Forwards the component, root and observed-field count to ViewDataBinding; only the
     * RecyclerView and the toolbar are kept as fields.
     */
    public RecyclerToolbarBaseBinding(
            @Nullable final Object bindingComponent,
            @NonNull final View root,
            final int localFieldCount,
            @NonNull final RecyclerView recyclerView,
            @NonNull final CustomToolbar toolbar,
            @NonNull final View tagsMessageText) {

        super(
                bindingComponent,
                root,
                localFieldCount
        );

        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable final SettingsViewModel p0);

    public SettingsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The cast holds only when the binding created for fragment_settings extends this class, so
     * the view must come from that layout.
     */
    public static RecyclerToolbarBaseBinding bind(View view) {
        return (RecyclerToolbarBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_settings);
    }
}
