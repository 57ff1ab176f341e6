/*
 * Declares a data-binding base for a layout with a submit button, two text inputs, two text views
 * and a toolbar, bound to a HomeViewModel. A generated subclass passes in the view references
 * through the constructor and implements setViewModel. getViewModel reads back whatever is held in
 * mViewModel. bind attaches the binding to a view already inflated from the fragment_contact
 * layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel2.HomeViewModel;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomEditText;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class EditProfileBaseBinding extends ViewDataBinding {
    public static final int INVALID_ID = 0;

    @NonNull
    public final CustomButton submitButton;
    @NonNull
    public final AppCompatEditText inputEditText;
    @NonNull
    public final CustomEditText searchEditText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final CustomTextView messageText;
    @NonNull
    public final CustomToolbar toolbar;

    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * Hands the binding component, root and observed-field count to ViewDataBinding, which uses
     * localFieldCount to size its slots for observed data, then keeps the view references as final
     * fields.
     */
    public EditProfileBaseBinding(
            @Nullable final Object bindingComponent,
            @NonNull final View root,
            final int localFieldCount,
            @NonNull final CustomButton submitButton,
            @NonNull final AppCompatEditText inputEditText,
            @NonNull final CustomEditText searchEditText,
            @NonNull final CustomTextView countText,
            @NonNull final AppCompatTextView statusText,
            @NonNull final CustomTextView messageText,
            @NonNull final CustomToolbar toolbar,
            @NonNull final View lineEditText) {

        super(
                bindingComponent,
                root,
                localFieldCount
        );

        this.submitButton = submitButton;
        this.inputEditText = inputEditText;
        this.searchEditText = searchEditText;
        this.statusText = statusText;
        this.messageText = messageText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable final HomeViewModel p0);

    /**
     * Returns the value last assigned to mViewModel, which is null until something stores a model
     * there.
     */
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component and the fragment_contact layout id; the cast holds only
     * when the binding created for that layout extends this class, otherwise a ClassCastException
     * is thrown.
     */
    public static EditProfileBaseBinding bind(View view) {
        return (EditProfileBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_contact);
    }
}
