/*
 * Abstract binding for a splash layout that holds a SplashViewModel field and the title text view;
 * subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.splash.SplashViewModel;

import com.lanrilor.ui.shared.view.CustomTextView;

public abstract class ImageTextBinding extends ViewDataBinding {

    public SplashViewModel viewModel;
    public final CustomTextView titleText;

    /**
     * splashIcon and textViewSubtitle are accepted but not stored, and textViewTitle becomes
     * titleText.
     */
    public ImageTextBinding(Object dataBindingComponent, View root, int sourceId, AppCompatImageView  splashIcon, CustomTextView textViewSubtitle, CustomTextView  textViewTitle) {
        super(dataBindingComponent, root, sourceId);
        this.titleText = textViewTitle;
    }

    public abstract void setViewModel(SplashViewModel splashViewModel);

}
