/*
 * Abstract data-binding base for the permission dialog layout, holding its title, description,
 * accept and refuse text views as final fields set once by the constructor; it declares no binding
 * variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanrilor.ui.shared.view.CustomTextView;

public abstract class PermissionDialogBinding extends ViewDataBinding {
  /**
   * Always 0, assigned in the static block below.
   */
  public static final int DEFAULT_VALUE;

  public final CustomTextView acceptView;

  public final CustomTextView descriptionView;

  public final CustomTextView refuseView;

  public final CustomTextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  public PermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomTextView acceptView, CustomTextView descriptionView, CustomTextView refuseView,
        CustomTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptView = acceptView;
    this.descriptionView = descriptionView;
    this.refuseView = refuseView;
    this.titleView = titleView;
  }
}
