/*
 * Binds a notification onboarding layout to an OnBoardingNotificationViewModel and routes its two
 * clicks into that view model. The public constructor maps the inflated view tree into a five-slot
 * array. The private constructor casts those slots into the base class fields, tags the views, and
 * calls invalidateAll to schedule the first pass. executeBindings then attaches the two
 * ClickListener instances and applies window insets to the root, and each listener calls back into
 * notifyClick. dirtyFlags is read and written under the binding's own lock, so setters and the
 * binding pass see a consistent value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.BaseMediaViewModel;
import app.onboarding.notification.MaybeLaterCoroutine;
import app.onboarding.notification.NotificationStateCoroutine;
import app.onboarding.notification.OnBoardingNotificationViewModel;
import app.onboarding.notification.PermissionResultAction;
import app.state.UiEvent;
import app.ui.listeners.ClickListener;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomImageButton;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.vinci.radio.BR;

/**
 * Binds the notification onboarding screen. The button (index 2) runs the "maybe later" path and
 * the imageButton (index 1) closes onboarding.
 */
public class OnBoardingBinding extends OnBoardingBaseBinding implements ClickListener.ClickCallback {

    /**
     * Maps view ids to their slot in the bindings array: the image goes to slot 3 and the
     * description text to slot 4. The static block fills it before any instance is built.
     */
    @Nullable
    public static final SparseIntArray sViewIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * 0x1 means the view model was set and 0x2 means a full rebind. executeBindings checks only
     * 0x2, because no view depends on viewModel.
     */
    public long dirtyFlags;
    @NonNull
    public final View.OnClickListener clickListener2;
    @NonNull
    public final View.OnClickListener clickListener1;

    public OnBoardingBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root) {

        // The count 5 sizes the array so that slots 0 through 4 exist, and the private constructor
        // reads every one of them.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        5,
                        null,
                        OnBoardingBinding.sViewIds
                )
        );
    }

    private OnBoardingBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root,
            final Object[] bindings) {

        // The 0 is the number of observable fields this binding watches, which matches
        // onFieldChange always returning false.
        super(
                bindingComponent,
                root,
                0,
                (CustomButton) bindings[2],
                (CustomImageButton) bindings[1],
                (AppCompatImageView) bindings[3],
                (CustomTextView) bindings[4]
        );

        // Starting at -1 sets every flag bit until invalidateAll, at the end of the constructor,
        // replaces it with 0x2.
        this.dirtyFlags = -1L;
        this.button.setTag(null);
        this.imageButton.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets lookups that start from the root view find this
        // instance.
        root.setTag(R.id.dataBinding, this);
        // Each listener is built once and carries the index that notifyClick switches on.
        // executeBindings attaches clickListener2 to the button and clickListener1 to the image
        // button.
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener1 = new ClickListener(this, 1);

        this.invalidateAll();
    }

    static {
        (sViewIds = new SparseIntArray()).put(R.id.imageFirstOnBoardingPosition, 3);
        OnBoardingBinding.sViewIds.put(R.id.textFirstOnBoardingDescription, 4);
    }

    @Override
    public final void notifyClick(final int index, final View view) {
        // Both branches read viewModel at click time and do nothing when it is null. Index 2
        // starts two coroutines in viewModel.coroutineScope. The second takes a
        // PermissionResultAction built from the same view model.
        OnBoardingNotificationViewModel viewModel = null;
        switch (index) {
            case 2: {
                viewModel = this.viewModel;
                final boolean b = viewModel != null;
                if (b) {
                    // first coroutine runs on the provided dispatcher, the second updates the notification state
                    BuildersKt.launch(viewModel.coroutineScope, viewModel.dispatcherProvider.io(), CoroutineStart.DEFAULT,
                            SuspendBlocks.of(new MaybeLaterCoroutine(viewModel), MaybeLaterCoroutine::invoke));
                    final PermissionResultAction resultAction = new PermissionResultAction(viewModel);
                    BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            SuspendBlocks.of(new NotificationStateCoroutine(viewModel, false, resultAction), NotificationStateCoroutine::invoke));
                }

                break;
            }

            // Last case, so the missing break has no fall-through effect.
            case 1: {
                // The assignment compiles because the view model type extends BaseMediaViewModel,
                // so navigate is reached through the base type.
                final BaseMediaViewModel viewModel2 = this.viewModel;
                final boolean b2 = viewModel2 != null;
                if (b2) {
                    viewModel2.navigate(UiEvent.CloseOnBoarding.INSTANCE);
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        // Copying and clearing inside the lock means a flag set during a pass is kept for the next
        // pass rather than lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached once on a full rebind. They never capture viewModel, so a later
        // setViewModel needs no rebind of them.
        if ((0x2L & dirtyFlags) != 0x0L) {
            app.util.CoroutineUtils.setOnClick(this.button, this.clickListener2);
            app.util.CoroutineUtils.setOnClick(this.imageButton, this.clickListener1);
            app.util.CoroutineUtils.applyWindowInsets(this.rootLayout, false, true, false, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value reports pending work, including 0x1 set by setViewModel alone,
            // even though executeBindings then does nothing for it.
            if ((this.dirtyFlags != 0x0L)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR drops a pending 0x1, which is harmless because no
            // step reads that bit.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public void setViewModel(@Nullable final OnBoardingNotificationViewModel viewModel) {
        // The field is written before the lock, so the next click sees the new model without
        // waiting for a rebind.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(25);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, which tells the caller that this binding does not
        // hold that variable.
        if (BR.viewModel == variableId) {
            setViewModel((OnBoardingNotificationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
