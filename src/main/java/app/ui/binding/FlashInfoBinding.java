/*
 * Two-way binds a switch to the view model's autoplayState LiveData. executeBindings copies and
 * clears dirtyFlags under a lock, observes autoplayState in slot 0 and sets the switch from it.
 * LiveData changes come back through onFieldChange as bit 1 and trigger another pass. User toggles
 * travel the other way: checkedCallback writes the new state into autoplayState, and onChecked
 * launches InfoFlashTypeChecked on the view model's scope. The constructor ends in
 * invalidateAll(), so the first pass attaches both listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.profile.viewmodel.ProfileViewModel;
import app.profile.viewmodel.InfoFlashTypeCheckedKt;
import app.ui.listeners.CheckedChangeListener;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.vinci.radio.BR;

public class FlashInfoBinding extends SwitchBinding implements CheckedChangeListener.CheckedChangeCallback {

    /**
     * Maps view ids to slots of the array that mapBindings returns: the title text lands at index
     * 2 and the description at index 3.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    public final CompoundButton.OnCheckedChangeListener checkedChangeListener;

    // Pushes the switch state back into the view model
    public InverseBindingListener checkedCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Reads the switch after the user changed it; if there is no view model or no
            // autoplayState, the value is dropped.
            boolean checked = FlashInfoBinding.this.toggle.isChecked();
            ProfileViewModel vm = FlashInfoBinding.this.viewModel;
            if(vm != null){
                MutableLiveData<Boolean> autoplayState = vm.autoplayState;
                if(autoplayState != null){
                    autoplayState.setValue(checked);
                }
            }
        }
    };
    /**
     * Pending-work bits: 1 = autoplayState changed, 2 = view model replaced, 4 = full refresh from
     * invalidateAll(). It starts at -1, so every bit is set until invalidateAll() overwrites it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.textInfoFlashTitle, 2);
        VIEW_IDS.put(R.id.textInfoFlashDescription, 3);
    }

    public FlashInfoBinding(DataBindingComponent component, View rootView){
        // mapBindings collects 4 views: index 0 is the root layout, 1 the switch, and 2 and 3 the
        // text views listed in VIEW_IDS.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, null, VIEW_IDS));
    }

    private FlashInfoBinding(DataBindingComponent component, View rootView, Object[] objs){
        // 1 is the count of observed slots, matching the single LiveData registered in slot 0; the
        // description (index 3) is passed before the title (index 2).
        super(component, rootView, 1, (Switch) objs[1], (CustomTextView) objs[3], (CustomTextView) objs[2]);

        rootLayout = (ConstraintLayout) objs[0];
        // Clears the tag that marked this view for mapBindings.
        rootLayout.setTag(null);

        toggle.setTag(null);

        // Lets the binding be found again from its root view.
        rootView.setTag(R.id.dataBinding, this);
        // 1 is the id this listener reports; onChecked does not read it.
        checkedChangeListener = new CheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        boolean autoplay;
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this){
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ProfileViewModel vm = this.viewModel;
        autoplay = false;

        if((dirtyFlags & 0x0000000000000007L) != 0){
            // With no view model the registration is cleared and safeUnbox turns the null value
            // into false, so the switch shows unchecked.
            MutableLiveData<Boolean> autoplayState = vm != null ? vm.autoplayState : null;

            // Observe the flag so the view is refreshed when it changes
            updateLiveDataRegistration(0, autoplayState);
            Boolean updated = autoplayState != null ? autoplayState.getValue() : null;
            autoplay = ViewDataBinding.safeUnbox(updated);
        }

        if((dirtyFlags & 0x0000000000000007L) != 0){
            // Set toggle flag state
            CompoundButtonBindingAdapter.setChecked(this.toggle, autoplay);
        }
        // Only bit 4, set by invalidateAll(), reattaches the listener and callback, so state changes alone
        // never rebind them.
        if((dirtyFlags & 0x0000000000000004L) != 0){
            // Set checked change listener and callback for toggle
            CompoundButtonBindingAdapter.setListeners(this.toggle, checkedChangeListener, this.checkedCallback);
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(this.dirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int index){
        // id is the slot given to updateLiveDataRegistration; only slot 0 is used here.
        switch(id){
            case 0:
                return onChangeAutoplayState((MutableLiveData) obj, index);
        }
        return false;
    }

    private boolean onChangeAutoplayState(LiveData<Boolean> autoplayState, int index){
        // Only change index 0 marks the binding dirty; any other index is reported as not handled.
        if(index == 0){
            synchronized(this){
                this.dirtyFlags |= 0x0000000000000001L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onChecked(int id, CompoundButton button, boolean checked){
        // Without a view model the toggle is ignored. Otherwise the coroutine is started on
        // vm.scope and run on vm.dispatchers.io(), with the view model and the new checked value
        // as its inputs.
        ProfileViewModel vm = this.viewModel;
        boolean used = false;
        if(vm != null){
            used = true;
        }
        if(used){
            boolean selected = checked;
            BuildersKt.launch(vm.scope, vm.dispatchers.io(), CoroutineStart.DEFAULT, SuspendBlocks.of(vm, selected, InfoFlashTypeCheckedKt::InfoFlashTypeChecked));
        }
    }

    @Override
    public void setViewModel(ProfileViewModel model){
        // Bit 2 makes the next pass observe autoplayState from the new model, replacing the old
        // registration in slot 0.
        this.viewModel = model;
        synchronized(this){
            this.dirtyFlags |= 0x0000000000000002L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

        @Override
        public boolean setVariable(int variableId, Object variable) {
                // Only the viewModel variable is accepted; any other id returns false and changes
                // nothing.
                if (BR.viewModel == variableId) {
                        setViewModel((ProfileViewModel) variable);
                } else {
                        return false;
                }
                return true;
        }
}
