/*
 * Declares the data-binding base for an onboarding layout bound to an
 * OnBoardingNotificationViewModel, keeping references to its button and image button. A generated
 * subclass passes the views to the constructor and implements setViewModel for the bindable
 * viewModel field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.onboarding.notification.OnBoardingNotificationViewModel;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomImageButton;
import com.lanrilor.ui.shared.view.CustomTextView;

public abstract class OnBoardingBaseBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton button;
    @NonNull
    public final CustomImageButton imageButton;
    @Bindable
    public OnBoardingNotificationViewModel viewModel;

    /**
     * Forwards the component, root and observed-field count to ViewDataBinding; of the four views
     * passed in, only the two buttons are kept as fields.
     */
    public OnBoardingBaseBinding(
            @Nullable final Object bindingComponent,
            @NonNull final View root,
            final int localFieldCount,
            @NonNull final CustomButton button,
            @NonNull final CustomImageButton imageButton,
            @NonNull final AppCompatImageView imageFirstOnBoardingPosition,
            @NonNull final CustomTextView textFirstOnBoardingDescription) {

        super(
                bindingComponent,
                root,
                localFieldCount
        );

        this.button = button;
        this.imageButton = imageButton;
    }

    public abstract void setViewModel(@Nullable final OnBoardingNotificationViewModel p0);
}
