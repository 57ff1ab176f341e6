/*
 * Abstract data-binding base for a row with a Switch and two text views: it keeps the Switch as
 * toggle and declares setViewModel for a ProfileViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.ProfileViewModel;

import com.lanrilor.ui.shared.view.CustomTextView;

public abstract class SwitchBinding extends ViewDataBinding {
  public final Switch toggle;

  public ProfileViewModel viewModel;

  public SwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch toggle, CustomTextView titleView, CustomTextView subTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
  }

  public abstract void setViewModel(ProfileViewModel viewModel);
}
