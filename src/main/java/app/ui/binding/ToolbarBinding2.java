/*
 * Declares the binding for the notification settings screen, holding a toolbar, a nested
 * SwitchSettingsBinding header and a SettingsViewModel variable that a subclass sets.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.settings.notification.SettingsViewModel;

import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class ToolbarBinding2 extends ViewDataBinding {
   public static final int DEFAULT_FLAG = 0;
   public final CustomToolbar toolbar;
   protected SettingsViewModel viewModel;
   public final SwitchSettingsBinding sharedHeader;

   public ToolbarBinding2(Object bindingComponent, View root, int localFieldCount, SwitchSettingsBinding sharedHeader, CustomToolbar toolbar, View divider) {
      super(bindingComponent, root, localFieldCount);
      this.sharedHeader = sharedHeader;
      this.toolbar = toolbar;
   }

   public abstract void setViewModel(SettingsViewModel viewModel);

   /**
    * Returns whatever the subclass's setViewModel stored, or null before any call.
    */
   public SettingsViewModel getViewModel() {
      return viewModel;
   }

   /**
    * Binds an inflated view against R.layout.fragment_notification using the default binding
    * component, then casts the result; the cast succeeds only if that layout's binding class
    * extends this type.
    */
   public static ToolbarBinding2 bind(View view) {
      return (ToolbarBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_notification);
   }
}
