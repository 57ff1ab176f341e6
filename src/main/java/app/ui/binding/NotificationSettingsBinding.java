/*
 * Binds six switches on the notification settings screen to a SettingsViewModel in both directions
 * and turns each toggle into a coroutine update. mapBindings collects the views. The constructor
 * then builds, for each switch, an inverse listener that writes isChecked into one MutableLiveData
 * and a CheckedChangeListener that calls onChecked with a fixed id. Setters and live-data changes
 * set bits in pendingBindingFlags and request a rebind. executeBindings takes those bits under the
 * lock, re-registers the affected live data and pushes their values into the switches, and it
 * attaches listeners only on the full rebind that invalidateAll starts.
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

import app.ui.listeners.CheckedChangeListener;
import app.home.settings.notification.DangerZoneUpdateKt;
import app.home.settings.notification.NewTrafficUpdateKt;
import app.home.settings.notification.PauseUpdateKt;
import app.home.settings.notification.RvaInUpdateKt;
import app.home.settings.notification.RvaOutUpdateKt;
import app.home.settings.notification.SettingsViewModel;
import app.home.settings.notification.UpdateSuperAlertActionKt;

import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.vinci.radio.BR;

public class NotificationSettingsBinding extends SwitchSettingsBinding implements CheckedChangeListener.CheckedChangeCallback {
    /**
     * Gives the views that have no binding expressions slots 7 to 18 of the bindings array; slots
     * 0 to 6 hold the root and the six switches, found through their binding tags.
     */
    public static final SparseIntArray viewIdIndexes;
    public InverseBindingListener dangerZoneToggleListener;
    public final CompoundButton.OnCheckedChangeListener dangerZoneCheckListener;
    public InverseBindingListener newTrafficToggleListener;
    public final CompoundButton.OnCheckedChangeListener newTrafficCheckListener;
    public InverseBindingListener pauseToggleListener;
    public final CompoundButton.OnCheckedChangeListener pauseCheckListener;
    /**
     * Every read and write of these dirty bits happens inside synchronized (this), so a bit set
     * while a rebind runs is kept for the next pass.
     */
    public long pendingBindingFlags;
    public final ConstraintLayout rootLayout;
    public InverseBindingListener rvaInToggleListener;
    public final CompoundButton.OnCheckedChangeListener rvaInCheckListener;
    public InverseBindingListener rvaOutToggleListener;
    public final CompoundButton.OnCheckedChangeListener rvaOutCheckListener;
    public InverseBindingListener superAlertToggleListener;
    public final CompoundButton.OnCheckedChangeListener superAlertCheckListener;

    static {
        SparseIntArray indexes = new SparseIntArray();
        viewIdIndexes = indexes;
        indexes.put(R.id.textNotificationRvaOutTitle, 7);
        viewIdIndexes.put(R.id.textNotificationRvaOutDescription, 8);
        viewIdIndexes.put(R.id.textNotificationRvaInTitle, 9);
        viewIdIndexes.put(R.id.textNotificationRvaInDescription, 10);
        viewIdIndexes.put(R.id.textNotificationPauseTitle, 11);
        viewIdIndexes.put(R.id.textNotificationPauseDescription, 12);
        viewIdIndexes.put(R.id.textNotificationSuperAlertTitle, 13);
        viewIdIndexes.put(R.id.textNotificationSuperAlertDescription, 14);
        viewIdIndexes.put(R.id.textNotificationNewTrafficTitle, 15);
        viewIdIndexes.put(R.id.textNotificationNewTrafficDescription, 16);
        viewIdIndexes.put(R.id.textNotificationDangerZoneTitle, 17);
        viewIdIndexes.put(R.id.textNotificationDangerZoneDescription, 18);
    }

    public NotificationSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the size of the bindings array, made up of the root, six tagged switches and the
        // twelve text views listed in viewIdIndexes; null means there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdIndexes));
    }

    private NotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed live-data slots, matching ids 0 to 5 in
        // updateLiveDataRegistration and onFieldChange; the casts expect switches in slots 1 to 6
        // and text views in slots 7 to 18.
        super(bindingComponent, root, 6, (Switch) bindings[6], (Switch) bindings[5], (Switch) bindings[3], (Switch) bindings[2], (Switch) bindings[1], (Switch) bindings[4], (CustomTextView) bindings[18], (CustomTextView) bindings[17], (CustomTextView) bindings[16], (CustomTextView) bindings[15], (CustomTextView) bindings[12], (CustomTextView) bindings[11], (CustomTextView) bindings[10], (CustomTextView) bindings[9], (CustomTextView) bindings[8], (CustomTextView) bindings[7], (CustomTextView) bindings[14], (CustomTextView) bindings[13]);
        // invalidateAll at the end of the constructor replaces this value with 128 before the
        // first rebind reads it.
        this.pendingBindingFlags = -1;
        // Reads switchAutoplay and writes storedState, the same live data that executeBindings
        // pushes into switchAutoplay; with no view model set, the change is dropped.
        this.rvaOutToggleListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                MutableLiveData<Boolean> liveDataForBinding;
                boolean checked = NotificationSettingsBinding.this.switchAutoplay.isChecked();
                SettingsViewModel viewModelForBinding = NotificationSettingsBinding.this.viewModel;
                if (viewModelForBinding != null) {
                    liveDataForBinding = viewModelForBinding.storedState;
                } else {
                    liveDataForBinding = null;
                }
                if (liveDataForBinding != null) {
                    liveDataForBinding.setValue(checked);
                }
            }
        };
        // Pairs switchDownloads with pendingState in the same way.
        this.rvaInToggleListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                MutableLiveData<Boolean> liveDataForBinding;
                boolean checked = NotificationSettingsBinding.this.switchDownloads.isChecked();
                SettingsViewModel viewModelForBinding = NotificationSettingsBinding.this.viewModel;
                if (viewModelForBinding != null) {
                    liveDataForBinding = viewModelForBinding.pendingState;
                } else {
                    liveDataForBinding = null;
                }
                if (liveDataForBinding != null) {
                    liveDataForBinding.setValue(checked);
                }
            }
        };
        // Pairs switchNotify with selectedState.
        this.pauseToggleListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                MutableLiveData<Boolean> liveDataForBinding;
                boolean checked = NotificationSettingsBinding.this.switchNotify.isChecked();
                SettingsViewModel viewModelForBinding = NotificationSettingsBinding.this.viewModel;
                if (viewModelForBinding != null) {
                    liveDataForBinding = viewModelForBinding.selectedState;
                } else {
                    liveDataForBinding = null;
                }
                if (liveDataForBinding != null) {
                    liveDataForBinding.setValue(checked);
                }
            }
        };
        // Pairs switchPrivacy with activeState.
        this.superAlertToggleListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                MutableLiveData<Boolean> liveDataForBinding;
                boolean checked = NotificationSettingsBinding.this.switchPrivacy.isChecked();
                SettingsViewModel viewModelForBinding = NotificationSettingsBinding.this.viewModel;
                if (viewModelForBinding != null) {
                    liveDataForBinding = viewModelForBinding.activeState;
                } else {
                    liveDataForBinding = null;
                }
                if (liveDataForBinding != null) {
                    liveDataForBinding.setValue(checked);
                }
            }
        };
        // Pairs switchShuffle with enabledState.
        this.newTrafficToggleListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                MutableLiveData<Boolean> liveDataForBinding;
                boolean checked = NotificationSettingsBinding.this.switchShuffle.isChecked();
                SettingsViewModel viewModelForBinding = NotificationSettingsBinding.this.viewModel;
                if (viewModelForBinding != null) {
                    liveDataForBinding = viewModelForBinding.enabledState;
                } else {
                    liveDataForBinding = null;
                }
                if (liveDataForBinding != null) {
                    liveDataForBinding.setValue(checked);
                }
            }
        };
        // Pairs switchEnabled with preferenceState.
        this.dangerZoneToggleListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                MutableLiveData<Boolean> liveDataForBinding;
                boolean checked = NotificationSettingsBinding.this.switchEnabled.isChecked();
                SettingsViewModel viewModelForBinding = NotificationSettingsBinding.this.viewModel;
                if (viewModelForBinding != null) {
                    liveDataForBinding = viewModelForBinding.preferenceState;
                } else {
                    liveDataForBinding = null;
                }
                if (liveDataForBinding != null) {
                    liveDataForBinding.setValue(checked);
                }
            }
        };
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Once mapBindings has filled the array, the binding tags are no longer needed, so they
        // are cleared; tagging the root with R.id.dataBinding lets DataBindingUtil find this
        // binding from the view.
        constraintLayout.setTag(null);
        this.switchAutoplay.setTag(null);
        this.switchDownloads.setTag(null);
        this.switchNotify.setTag(null);
        this.switchPrivacy.setTag(null);
        this.switchShuffle.setTag(null);
        this.switchEnabled.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The id passed here, not the field name, picks the case in onChecked. For
        // example, rvaOutCheckListener (6) launches DangerZoneUpdate.
        this.rvaOutCheckListener = new CheckedChangeListener(this, 6);
        this.superAlertCheckListener = new CheckedChangeListener(this, 2);
        this.rvaInCheckListener = new CheckedChangeListener(this, 5);
        this.pauseCheckListener = new CheckedChangeListener(this, 1);
        this.newTrafficCheckListener = new CheckedChangeListener(this, 4);
        this.dangerZoneCheckListener = new CheckedChangeListener(this, 3);
        // Sets bit 128 and requests the first rebind, which reads all six values and attaches
        // every listener.
        invalidateAll();
    }

    @Override // app.ui.binding.SwitchSettingsBinding
    public void setViewModel(SettingsViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            this.pendingBindingFlags |= 64;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    // sourceId is the id given to each CheckedChangeListener in the constructor
    @Override // app.ui.listeners.CheckedChangeListener.CheckedChangeCallback
    public final void onChecked(int sourceId, CompoundButton view, boolean isChecked) {
        SettingsViewModel vm;
        boolean hasViewModel = true;
        // Traced through executeBindings: switchShuffle carries id 1 and runs RvaOutUpdate,
        // switchPrivacy id 2 runs RvaInUpdate, switchNotify id 3 runs PauseUpdate, switchEnabled
        // id 4 runs updateSuperAlert, switchDownloads id 5 runs NewTrafficUpdate, and
        // switchAutoplay id 6 runs DangerZoneUpdate.
        switch (sourceId) {
            case 1:
                vm = this.viewModel;
                if (vm == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    // SuspendBlocks.of receives the view model, the new checked state and the
                    // update function, and its result is the launched body; launch returns at
                    // once, so onChecked finishes before the update does.
                    BuildersKt.launch(vm.scope, vm.dispatchers.io(), CoroutineStart.DEFAULT, SuspendBlocks.of(vm, isChecked, RvaOutUpdateKt::RvaOutUpdate));
                    return;
                }
                return;
            case 2:
                vm = this.viewModel;
                if (vm == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    BuildersKt.launch(vm.scope, vm.dispatchers.io(), CoroutineStart.DEFAULT, SuspendBlocks.of(vm, isChecked, RvaInUpdateKt::RvaInUpdate));
                    return;
                }
                return;
            case 3:
                vm = this.viewModel;
                if (vm == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    BuildersKt.launch(vm.scope, vm.dispatchers.io(), CoroutineStart.DEFAULT, SuspendBlocks.of(vm, isChecked, PauseUpdateKt::PauseUpdate));
                    return;
                }
                return;
            case 4:
                vm = this.viewModel;
                if (vm == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    BuildersKt.launch(vm.scope, vm.dispatchers.io(), CoroutineStart.DEFAULT, SuspendBlocks.of(vm, isChecked, UpdateSuperAlertActionKt::updateSuperAlert));
                    return;
                }
                return;
            case 5:
                vm = this.viewModel;
                if (vm == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    BuildersKt.launch(vm.scope, vm.dispatchers.io(), CoroutineStart.DEFAULT, SuspendBlocks.of(vm, isChecked, NewTrafficUpdateKt::NewTrafficUpdate));
                    return;
                }
                return;
            case 6:
                vm = this.viewModel;
                if (vm == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    // Unlike cases 1 to 5, no io dispatcher is added here, so the block runs on
                    // the context that vm.scope already carries.
                    BuildersKt.launch(vm.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, SuspendBlocks.of(vm, isChecked, DangerZoneUpdateKt::DangerZoneUpdate));
                    return;
                }
                return;
            default:
                return;
        }
    }

    // Bits 1..32 mark the six switch states as stale, 64 the view model, 128 a full rebind.
    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        boolean currentText;
        boolean currentStored;
        boolean currentEnabled;
        boolean currentPending;
        boolean currentSelected;
        boolean currentActive;
        // Reading and zeroing the flags in one locked step means a bit set during this method is
        // not lost.
        synchronized (this) {
            flags = this.pendingBindingFlags;
            this.pendingBindingFlags = 0;
        }
        SettingsViewModel vm = this.viewModel;
        // 255 covers every bit. When none is set, all six values stay false and no mask below
        // matches, so no view is touched.
        if ((flags & 255) != 0) {
            // 193 = 128 + 64 + 1, so preferenceState is re-read on a full rebind, on a new view
            // model or on its own change. For example, if only activeState changed, flags is 2,
            // this block is skipped and switchEnabled is left as it is.
            if ((flags & 193) != 0) {
                LiveData activePref = null;
                if (vm != null) {
                    activePref = vm.preferenceState;
                }
                // Registers this binding as observer of the live data under local id 0 and
                // replaces any earlier registration, so later changes reach onFieldChange with id
                // 0; a null live data only removes the old observer.
                updateLiveDataRegistration(0, activePref);
                // safeUnbox turns an unset (null) value into false, so the switch shows unchecked
                // until the view model publishes a value.
                currentText = ViewDataBinding.safeUnbox(activePref != null ? (Boolean) activePref.getValue() : null);
            } else {
                currentText = false;
            }
            // The other five blocks follow the same pattern: 194 maps activeState to
            // switchPrivacy, 196 enabledState to switchShuffle, 200 pendingState to
            // switchDownloads, 208 storedState to switchAutoplay, and 224 selectedState to
            // switchNotify, under local ids 1 to 5.
            if ((flags & 194) != 0) {
                LiveData activeActive = null;
                if (vm != null) {
                    activeActive = vm.activeState;
                }
                updateLiveDataRegistration(1, activeActive);
                currentStored = ViewDataBinding.safeUnbox(activeActive != null ? (Boolean) activeActive.getValue() : null);
            } else {
                currentStored = false;
            }
            if ((flags & 196) != 0) {
                LiveData enabledEnabled = null;
                if (vm != null) {
                    enabledEnabled = vm.enabledState;
                }
                updateLiveDataRegistration(2, enabledEnabled);
                currentEnabled = ViewDataBinding.safeUnbox(enabledEnabled != null ? (Boolean) enabledEnabled.getValue() : null);
            } else {
                currentEnabled = false;
            }
            if ((flags & 200) != 0) {
                LiveData storedPending = null;
                if (vm != null) {
                    storedPending = vm.pendingState;
                }
                updateLiveDataRegistration(3, storedPending);
                currentPending = ViewDataBinding.safeUnbox(storedPending != null ? (Boolean) storedPending.getValue() : null);
            } else {
                currentPending = false;
            }
            if ((flags & 208) != 0) {
                LiveData pendingSelected = null;
                if (vm != null) {
                    pendingSelected = vm.storedState;
                }
                updateLiveDataRegistration(4, pendingSelected);
                currentSelected = ViewDataBinding.safeUnbox(pendingSelected != null ? (Boolean) pendingSelected.getValue() : null);
            } else {
                currentSelected = false;
            }
            if ((flags & 224) != 0) {
                LiveData selectedSelected = null;
                if (vm != null) {
                    selectedSelected = vm.selectedState;
                }
                updateLiveDataRegistration(5, selectedSelected);
                currentActive = ViewDataBinding.safeUnbox(selectedSelected != null ? (Boolean) selectedSelected.getValue() : null);
            } else {
                currentActive = false;
            }
        } else {
            currentText = false;
            currentStored = false;
            currentEnabled = false;
            currentPending = false;
            currentSelected = false;
            currentActive = false;
        }
        // Each setChecked runs under the same mask that computed its value, so a value left at the
        // false default is not written.
        if ((208 & flags) != 0) {
            // CompoundButtonBindingAdapter.setChecked leaves a switch alone when it already has
            // that state, which stops the inverse listener from writing the same value back in a
            // loop.
            CompoundButtonBindingAdapter.setChecked(this.switchAutoplay, currentSelected);
        }
        // Bit 128 is set only by invalidateAll. setListeners wraps each check listener and inverse
        // listener in one change listener: on a toggle, the update is launched first and the live
        // data is written after.
        if ((128 & flags) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.switchAutoplay, this.rvaOutCheckListener, this.rvaOutToggleListener);
            CompoundButtonBindingAdapter.setListeners(this.switchDownloads, this.rvaInCheckListener, this.rvaInToggleListener);
            CompoundButtonBindingAdapter.setListeners(this.switchNotify, this.dangerZoneCheckListener, this.pauseToggleListener);
            CompoundButtonBindingAdapter.setListeners(this.switchPrivacy, this.superAlertCheckListener, this.superAlertToggleListener);
            CompoundButtonBindingAdapter.setListeners(this.switchShuffle, this.pauseCheckListener, this.newTrafficToggleListener);
            CompoundButtonBindingAdapter.setListeners(this.switchEnabled, this.newTrafficCheckListener, this.dangerZoneToggleListener);
        }
        if ((200 & flags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchDownloads, currentPending);
        }
        if ((224 & flags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchNotify, currentActive);
        }
        if ((194 & flags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchPrivacy, currentStored);
        }
        if ((196 & flags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchShuffle, currentEnabled);
        }
        if ((flags & 193) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchEnabled, currentText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The local id picks which dirty bit to set, and returning true tells ViewDataBinding to
        // request a rebind; ids outside 0 to 5 return false and change nothing.
        switch (localFieldId) {
            case 0:
                return onChangePreferenceState((MutableLiveData<Boolean>) observable, fieldId);
            case 1:
                return onChangeActiveState((MutableLiveData<Boolean>) observable, fieldId);
            case 2:
                return onChangeEnabledState((MutableLiveData<Boolean>) observable, fieldId);
            case 3:
                return onChangePendingState((MutableLiveData<Boolean>) observable, fieldId);
            case 4:
                return onChangeStoredState((MutableLiveData<Boolean>) observable, fieldId);
            case 5:
                return onChangeSelectedState((MutableLiveData<Boolean>) observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSelectedState(MutableLiveData<Boolean> state, int fieldId) {
        // LiveData observers report fieldId 0, so any other id is ignored; bit 32 makes the next
        // pass re-read selectedState into switchNotify.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingBindingFlags |= 32;
        }
        return true;
    }

    private boolean onChangeStoredState(MutableLiveData<Boolean> state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingBindingFlags |= 16;
        }
        return true;
    }

    private boolean onChangePendingState(MutableLiveData<Boolean> state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingBindingFlags |= 8;
        }
        return true;
    }

    private boolean onChangeEnabledState(MutableLiveData<Boolean> state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingBindingFlags |= 4;
        }
        return true;
    }

    private boolean onChangeActiveState(MutableLiveData<Boolean> state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingBindingFlags |= 2;
        }
        return true;
    }

    private boolean onChangePreferenceState(MutableLiveData<Boolean> state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingBindingFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Stays true while any bit is set, including 128 from invalidateAll, so
        // executePendingBindings knows a pass is still due.
        synchronized (this) {
            if (this.pendingBindingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough here, because bit 128 alone matches every mask
            // in executeBindings.
            this.pendingBindingFlags = 128;
        }
        requestRebind();
    }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                        // Only BR.viewModel is accepted, and a value that is not a
                        // SettingsViewModel makes the cast throw; any other id returns false,
                        // telling the caller this layout has no such variable.
                        if (BR.viewModel == variableId) {
                                    setViewModel((SettingsViewModel) variable);
                        } else {
                                    return false;
                        }
                        return true;
            }
}
