/*
 * Binds a notification settings screen whose layout includes a nested item_notification layout
 * bound by SwitchSettingsBinding. The SettingsViewModel given to setViewModel is pushed into the
 * nested binding and also used as the toolbar's listener. The nested binding is registered as a
 * contained binding, so its changes arrive in onFieldChange slot 0. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings also act on the nested binding,
 * keeping the two in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.util.CoroutineUtils;
import app.home.settings.notification.SettingsViewModel;

import com.vinci.radio.R;
import com.vinci.radio.BR;

public class NotificationToolbarBinding extends ToolbarBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits in the root (slot 0), and its binding is stored in slot 2 of the
        // four-slot array.
        sIncludes.setIncludes(0, new String[] {"item_notification"}
            , new int[] {2}
            , new int[] {R.layout.item_notification});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewNotification, 3);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public NotificationToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NotificationToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (SwitchSettingsBinding) bindings[2]
                , (com.lanrilor.ui.shared.view.CustomToolbar) bindings[1]
                , (android.view.View) bindings[3]
                );
        // the included header reports its changes through this binding
        if (this.sharedHeader != null) {
            setContainedBinding(this.sharedHeader);
        }
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind, which sets the view model and applies the window
                // insets; invalidating the nested binding too makes its views rebind in the same
                // pass.
                mDirtyFlags = 0x4L;
        }
        this.sharedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending work for this one.
        if (sharedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner so its own LiveData observations follow this
        // screen's lifecycle.
        this.sharedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSharedModel((SwitchSettingsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSharedModel(SwitchSettingsBinding SharedModel, int fieldId) {
        // A nested change sets bit 0x1, which no mask below tests; it only causes a pass that ends
        // in executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel viewModel = this.viewModel;


        // Mask 0x6 means a new view model or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            this.sharedHeader.setViewModel(viewModel);
            this.toolbar.setToolbarListener(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Insets are applied only on a full rebind.
            CoroutineUtils.applyWindowInsets(this.toolbar, false, true, false, false);
        }
        // The nested binding runs after the view model has been passed to it, so it binds with the
        // new model in the same pass.
        executeBindingsOn(sharedHeader);
    }
    // one bit per changed variable; -1 marks everything as changed
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
