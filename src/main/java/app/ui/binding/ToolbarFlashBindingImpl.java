/*
 * Binds a toolbar layout that includes a nested switch layout as navHeader, and gives one profile
 * view model to both the nested binding and the toolbar listener. The parent passes invalidation,
 * the lifecycle owner and pending-work checks on to the nested binding, and runs the nested
 * binding's own pass at the end of each executeBindings. The bits are 0x1 for a nested change, 0x2
 * for the view model and 0x4 for a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.ProfileViewModel;
import com.lanrilor.ui.shared.view.CustomToolbar;
import com.vinci.radio.R;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import com.vinci.radio.BR;

public class ToolbarFlashBindingImpl extends ToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray VIEW_IDS;

    static {
        // Describes one include: the item_info_flash layout sits under the root (slot 0), and its
        // binding fills slot 2 of the four-slot array.
        INCLUDES.setIncludes(0,
                new String[]{"item_info_flash"},
                new int[]{2},
                new int[]{R.layout.item_info_flash});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.viewInfoFlash, 3);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public ToolbarFlashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private ToolbarFlashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 tracks the nested binding, so its changes reach
        // onFieldChange.
        super(bindingComponent, root, 1,
                (SwitchBinding) bindings[2],
                (CustomToolbar) bindings[1],
                (View) bindings[3]);
        // Links the nested binding to this one as its container; this is skipped when slot 2 held
        // nothing.
        if (navHeader != null) {
            setContainedBinding(navHeader);
        }
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileViewModel viewModel;
        viewModel = this.viewModel;
        
        // Mask 6 covers a new view model or a full refresh; a nested change alone (0x1) does not
        // re-run these calls.
        if ((dirtyFlags & 6) != 0) {

            navHeader.setViewModel(viewModel);
            toolbar.setToolbarListener(viewModel);
        }
        // Window insets are applied only on a full refresh, not on every view model change.
        if ((dirtyFlags & 4) != 0) {

            app.util.CoroutineUtils.applyWindowInsets(toolbar, false, true, false, false);
        }
        // Runs the nested binding's pending updates on every pass, after its view model has been
        // set above.
        executeBindingsOn(navHeader);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Invalidating the nested binding as well makes a full refresh redo both layouts.
        navHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work that is pending only in the nested binding still counts as pending here.
        if (navHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNavHeader((SwitchBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNavHeader(SwitchBinding NavHeader, int fieldId) {
        // Only field id 0 marks the slot dirty; other ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
