/*
 * Base for the binding of the fragment_info_flash layout. It holds a nested SwitchBinding as
 * navHeader, the CustomToolbar and a ProfileViewModel variable whose setter subclasses implement.
 * bind() attaches the existing view hierarchy using the default component, and the toolbarTop view
 * given to the constructor is not kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.ProfileViewModel;
import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class ToolbarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final SwitchBinding navHeader;
    public final CustomToolbar toolbar;
    protected ProfileViewModel viewModel;

    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount, SwitchBinding navHeader, CustomToolbar toolbar, View toolbarTop) {
        super(bindingComponent, root, localFieldCount);
        this.navHeader = navHeader;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ProfileViewModel viewModel);

    public ProfileViewModel getViewModel() {
        return viewModel;
    }

    public static ToolbarBinding bind(View view) {
        return (ToolbarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_info_flash);
    }
}
