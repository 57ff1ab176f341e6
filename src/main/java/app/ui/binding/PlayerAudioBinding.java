/*
 * Binds the audio player settings screen to PlayerAudioViewModel, keeping the switch, the
 * show-icon group, the app list and the toolbar in step with it. Two LiveData fields are observed,
 * in slots 0 and 1. Their changes, setViewModel and the initial bind each set their own bit in
 * mDirtyFlags, and executeBindings updates only the views tied to the set bits. User toggles flow
 * the other way: switchListener writes the new state into musicAvailable, and onChecked launches
 * updateShowIcon in the view model's coroutine scope.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.settings.PlayerAudioViewModel;
import app.audio.settings.UpdateShowIconActionKt;
import app.ui.listeners.CheckedChangeListener;
import app.util.CoroutineUtils;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.lanrilor.ui.shared.view.CustomToolbar;
import com.vinci.radio.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.vinci.radio.BR;

/**
 * Implements the checked callback so that CheckedChangeListener can route switch events to
 * onChecked along with the source id it was built with.
 */
public class PlayerAudioBinding extends SettingsToolbarBaseBinding implements CheckedChangeListener.CheckedChangeCallback {

    /**
     * Maps view ids that have no binding expressions to slots 5 to 9 of the mapBindings array;
     * slots 0 to 4 hold the root, toolbar, switch, RecyclerView and group.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS
            = new SparseIntArray();

    // inverse binding: pushes the switch state back into viewModel.musicAvailable
    public InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the switch at the moment it changes and copies the state into musicAvailable;
            // nothing is written when the view model or its LiveData is null.
            boolean result = switchView.isChecked();
            PlayerAudioViewModel viewModel1 = viewModel;
            if (viewModel1 != null) {
                MutableLiveData<Boolean> musicAvailable = viewModel1.musicAvailable;
                if (musicAvailable != null)
                {
                    // LiveData.setValue must run on the main thread, and here it runs from the
                    // switch's checked callback. The new value then comes back through slot 1 and
                    // sets bit 2.
                    musicAvailable.setValue(result);
                }
            }
        }
    }

            ;

    // dirty bits: 1 = audioApps, 2 = musicAvailable, 4 = viewModel, 8 = initial bindings
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final Group showIconGroup;

    /**
     * Forwards checked changes to onChecked with source id 1, and is attached together with
     * switchListener on the initial bind.
     */
    public final CompoundButton.OnCheckedChangeListener switchCheckedListener;

    static {
        SPARSE_VIEW_IDS.put(R.id.viewPlayerAudio, 5);
        SPARSE_VIEW_IDS.put(R.id.textPlayerAudioShowIconTitle, 6);
        SPARSE_VIEW_IDS.put(R.id.viewGrayBackground, 7);
        SPARSE_VIEW_IDS.put(R.id.textPlayerAudioConnectedApplication, 8);
        SPARSE_VIEW_IDS.put(R.id.textPlayerAudioDescription, 9);
    }

    public PlayerAudioBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 10 slots, which the private constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, SPARSE_VIEW_IDS));
    }

    private PlayerAudioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are declared, one for audioApps and one for musicAvailable.
        super(bindingComponent, root, 2, (RecyclerView) bindings[3], (SwitchCompat) bindings[2],
                (CustomTextView) bindings[8], (CustomTextView) bindings[9],
                (CustomTextView) bindings[6], (CustomToolbar) bindings[1], (View) bindings[7], (View) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.showIconGroup = (Group) bindings[4];
        this.showIconGroup.setTag(null);
        this.recyclerView.setTag(null);
        this.switchView.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so the listener exists when the first pass attaches it
        // under bit 8.
        this.switchCheckedListener = new CheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onChecked(int sourceId, CompoundButton view, boolean checked) {
        // localize variables for thread safety
        PlayerAudioViewModel viewModel1 = viewModel;
        if (viewModel1 != null) {
            // Runs updateShowIcon with the view model and the new checked state, in the view
            // model's own scope and dispatcher; with no view model, nothing is launched.
            BuildersKt.launch(viewModel1.coroutineScope, viewModel1.dispatcherProvider.getDispatcher(), CoroutineStart.DEFAULT,
                    SuspendBlocks.of(viewModel1, checked, UpdateShowIconActionKt::updateShowIcon));
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerAudioViewModel viewModel1 = viewModel;
        Boolean musicAvailableValue = null;
        List audioAppsValue = null;
        boolean musicAvailableChecked = false;
        boolean musicNotAvailable = false;

        // 0xf means any bit is set. Inside, 0xd (bits 1, 4, 8) gates the audioApps read and 0xe
        // (bits 2, 4, 8) gates the musicAvailable read. For example, a musicAvailable change alone
        // (0x2) skips audioApps and leaves the list untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelAudioApps = null;
                if (viewModel1 != null) {
                    // read viewModel.audioApps
                    viewModelAudioApps = viewModel1.audioApps;
                }
                // Slot 0 is registered again on each audioApps pass so that a replaced view
                // model's LiveData becomes the observed one.
                updateLiveDataRegistration(0, viewModelAudioApps);
                if (viewModelAudioApps != null) {
                    // read viewModel.audioApps.getValue()
                    audioAppsValue = (List) viewModelAudioApps.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelMusicAvailable = null;
                if (viewModel1 != null) {
                    // read viewModel.musicAvailable
                    viewModelMusicAvailable = viewModel1.musicAvailable;
                }
                updateLiveDataRegistration(1, viewModelMusicAvailable);
                if (viewModelMusicAvailable != null) {
                    // read viewModel.musicAvailable.getValue()
                    musicAvailableValue = (Boolean) viewModelMusicAvailable.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing value gives an unchecked
                // switch and passes true for the show-icon group's visibility.
                musicAvailableChecked = ViewDataBinding.safeUnbox(musicAvailableValue);
                musicNotAvailable = ViewDataBinding.safeUnbox(!musicAvailableChecked);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CoroutineUtils.setVisible(this.showIconGroup, musicNotAvailable);
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so the value written back by switchListener does not start another round of
            // callbacks.
            CompoundButtonBindingAdapter.setChecked(this.switchView, musicAvailableChecked);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CoroutineUtils.setItems(this.recyclerView, audioAppsValue);
        }
        // Bit 8 is set only by invalidateAll, so the listeners and the toolbar insets are applied
        // once per full invalidation, not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {
            // With both listeners given, the adapter installs one OnCheckedChangeListener that
            // calls switchCheckedListener and then switchListener on each toggle.
            CompoundButtonBindingAdapter.setListeners(this.switchView, switchCheckedListener, switchListener);
            CoroutineUtils.applyWindowInsets(this.toolbar, false, true, false, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs on a new view model (bit 4) or a full invalidation (bit 8); a null view model
            // is passed through as the toolbar listener.
            this.toolbar.setToolbarListener(viewModel1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 (audioApps) maps to bit 1 and slot 1 (musicAvailable) maps to bit 2. Only fieldId
        // 0 counts, and returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with bit 8. The masks 0xd, 0xe, 0x8 and 0xc all
                // include it, so every section runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(PlayerAudioViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 4 falls in the masks 0xd, 0xe and 0xc, so both LiveData slots are registered
            // again and the toolbar listener is reset, but the switch listeners are not attached
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

        @Override
        public boolean setVariable(int variableId, Object variable) {
                // Unknown ids return false so the caller knows this binding has no such variable.
                if (BR.viewModel == variableId) {
                        setViewModel((PlayerAudioViewModel) variable);
                } else {
                        return false;
                }
                return true;
        }
}
