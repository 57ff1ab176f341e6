/*
 * Abstract data-binding base for the first onboarding screen: it keeps the button and image button
 * references handed over by the generated constructor and declares setViewModel for a
 * FirstOnBoardingViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.onboarding.first.FirstOnBoardingViewModel;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomImageButton;
import com.lanrilor.ui.shared.view.CustomTextView;

public abstract class FragmentBinding extends ViewDataBinding {
  public final CustomButton button;

  public final CustomImageButton imageButton;

  /**
   * This class never assigns it, so it stays null unless a subclass's setViewModel sets it.
   */
  public FirstOnBoardingViewModel viewModel;

  public FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton button, CustomImageButton imageButton, AppCompatImageView icon,
      CustomTextView titleView, CustomTextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageButton = imageButton;
  }

  public abstract void setViewModel(FirstOnBoardingViewModel viewModel);
}
