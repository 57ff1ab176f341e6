package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.profile.viewmodel.ProfileViewModel;
import app.ui.features.home.sections.profile.viewmodel.UpdateInfoFlashJob;
import app.ui.listeners.CheckedChangeListener;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;

/**
 * Binds a layout holding one switch to a ProfileViewModel in both directions. autoplayState sets
 * the switch, switch changes are written back through checkedCallback, and onChecked starts an
 * UpdateInfoFlashJob.
 */
public class SwitchBinding extends InfoFlashLayoutBinding implements CheckedChangeListener.CheckedChangeCallback {

    /**
     * Maps view ids to their slots in the array read by the constructor. Slots 2 and 3 become the
     * two text views passed to super.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    public final CompoundButton.OnCheckedChangeListener checkedChangeListener;

    // Pushes the switch state back into the view model
    public m.k.f checkedCallback = new m.k.f() {

        @Override
        public void a() {
            boolean checked = SwitchBinding.this.toggle.isChecked();
            ProfileViewModel vm = SwitchBinding.this.viewModel;
            if(vm != null){
                m.p.r_2<Boolean> autoplayState = vm.autoplayState;
                if(autoplayState != null){
                    autoplayState.l(checked);
                }
            }
        }
    };
    /**
     * Pending-work bits: 1 = autoplayState changed, 2 = view model replaced, 4 = full refresh from
     * l(). It starts at -1, so every bit is set until l() overwrites it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.textInfoFlashTitle, 2);
        VIEW_IDS.put(R.id.textInfoFlashDescription, 3);
    }

    public SwitchBinding(m.k.d_2 component, View rootView){
        // Four slots: 0 is the root layout, 1 the switch, and 2 and 3 the text views listed in
        // VIEW_IDS.
        Object[] objs = ViewDataBinding.o(component, rootView, 4, null, VIEW_IDS);
        super(component, rootView, 1, (Switch) objs[1], (CustomTextView) objs[3], (CustomTextView) objs[2]);

        rootLayout = (ConstraintLayout) objs[0];
        rootLayout.setTag(null);

        toggle.setTag(null);

        rootView.setTag(R.id.dataBinding, this);
        checkedChangeListener = new CheckedChangeListener(this, 1);
        l();
    }

    @Override
    public void g() {
        boolean autoplay;
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a bit set by another thread after this
        // point survives for the next pass.
        synchronized(this){
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ProfileViewModel vm = this.viewModel;
        autoplay = false;

        // 7 is bits 1, 2 and 4. A state change, a new model or a refresh each reread the state.
        // With no model or no state, autoplay stays false.
        if((dirtyFlags & 0x0000000000000007L) != 0){
            m.p.r_2<Boolean> autoplayState = vm != null ? vm.autoplayState : null;

            // Observe the flag so the view is refreshed when it changes
            w(0, autoplayState);
            Boolean updated = autoplayState != null ? autoplayState.d() : null;
            autoplay = ViewDataBinding.u(updated);
        }

        if((dirtyFlags & 0x0000000000000007L) != 0){
            // Set toggle flag state
            m.h.a.S(this.toggle, autoplay);
        }
        // Only bit 4, set by l(), reattaches the listener and callback, so state changes alone
        // never rebind them.
        if((dirtyFlags & 0x0000000000000004L) != 0){
            // Set checked change listener and callback for toggle
            m.h.a.X(this.toggle, checkedChangeListener, this.checkedCallback);
        }
    }

    @Override
    public boolean j(){
        synchronized(this){
            if(this.dirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public void l(){
        synchronized(this){
            this.dirtyFlags = 4;
        }
        s();
    }

    @Override
    public boolean p(int id, Object obj, int index){
        switch(id){
            case 0:
                // Only observed field 0 exists. Any other id reports no change.
                return onChangeAutoplayState((m.p.r_2) obj, index);
        }
        return false;
    }

    private boolean onChangeAutoplayState(LiveData<Boolean> autoplayState, int index){
        // Only index 0 marks bit 1, and only then is the change reported as handled.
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
        ProfileViewModel vm = this.viewModel;
        boolean used = false;
        if(vm != null){
            used = true;
        }
        if(used){
            boolean selected = checked;
            d.a.a.a.v0.m.n1.c.Y(vm.scope, vm.dispatchers.io(), null, new UpdateInfoFlashJob(vm, selected, null), 2, null);
        }
    }

    @Override
    public void setViewModel(ProfileViewModel model){
        // Bit 2 makes the next pass reread autoplayState from the new model. A null model leaves
        // the switch unchecked.
        this.viewModel = model;
        synchronized(this){
            this.dirtyFlags |= 0x0000000000000002L;
        }
        d(25);
        s();
    }
}
