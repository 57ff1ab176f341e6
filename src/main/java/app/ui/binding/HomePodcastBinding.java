/*
 * Binds the home podcast section to a HomeViewModel. It observes the model's podcastsMediator
 * LiveData, feeds the list into the recycler view, sets section visibility from whether the list
 * is empty, and turns clicks on the header icon and empty label into navigation events.
 * setViewModel and LiveData changes set dirty bits that executeBindings consumes. The LiveData
 * registration is redone on each relevant pass so the observer follows the current model. Clicks
 * go through ClickListener objects whose source ids select the event in notifyClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.util.CoroutineUtils;
import app.state.UiEvent;
import app.ui.listeners.ClickListener;
import app.home.viewmodel.HomeViewModel;

import com.vinci.radio.R;

import java.util.List;
import com.vinci.radio.BR;

public class HomePodcastBinding extends ZoneListBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The five ids without binding expressions are placed in slots 5 to 9 of the ten-slot
        // array.
        sViewsWithIds.put(R.id.linearHomePodcastTitle, 5);
        sViewsWithIds.put(R.id.textHomePodcastTitle, 6);
        sViewsWithIds.put(R.id.imageHomePodcastError, 7);
        sViewsWithIds.put(R.id.textHomePodcastError, 8);
        sViewsWithIds.put(R.id.textHomePodcastErrorSubLabel, 9);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    public final View.OnClickListener headerIconClickListener;
    public final View.OnClickListener emptyLabelClickListener;

    public HomePodcastBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private HomePodcastBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observed slot, slot 0, for the podcasts LiveData.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                );
        this.headerIcon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.zoneRecyclerView.setTag(null);
        this.emptyLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The number given to each ClickListener is the sourceId that notifyClick switches on: 2
        // for the header icon, 1 for the empty label.
        headerIconClickListener = new ClickListener(this, 2);
        emptyLabelClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind; it is also the only bit that installs the click
                // listeners, which do not change after construction.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the podcasts LiveData registered in executeBindings; returning true asks for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPodcastsMediator((MediatorLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPodcastsMediator(MediatorLiveData ViewModelPodcastsMediator, int fieldId) {
        // Only fieldId 0 sets bit 0x1, so a new list value reaches the views on the next pass.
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
        HomeViewModel viewModel = mViewModel;
        java.util.List viewModelPodcastsMediatorValue = null;
        // viewModel.podcastsMediator.getValue().isEmpty()
        boolean viewModelPodcastsMediatorIsEmpty = false;
        boolean viewModelPodcastsMediatorIsNotEmpty;

        // Any of the three bits (list change, new model, full rebind) rereads the model's
        // LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData viewModelPodcastsMediator;
            if (viewModel != null) {
                viewModelPodcastsMediator = viewModel.podcastsMediator;
            }
            else {
                viewModelPodcastsMediator = null;
            }
            // Re-registering slot 0 on each pass moves the observer to the current model's
            // LiveData, or drops it when the model is null.
            updateLiveDataRegistration(0, viewModelPodcastsMediator);

            if (viewModelPodcastsMediator != null) {
                viewModelPodcastsMediatorValue = (List) viewModelPodcastsMediator.getValue();
            }
            // A null list or a null model leaves isEmpty false, so the section is treated as
            // non-empty; an empty list gives isEmpty true and isNotEmpty false.
            if (viewModelPodcastsMediatorValue != null) {
                viewModelPodcastsMediatorIsEmpty = viewModelPodcastsMediatorValue.isEmpty();
            }
            viewModelPodcastsMediatorIsNotEmpty = !viewModelPodcastsMediatorIsEmpty;
        }
        else {
            viewModelPodcastsMediatorIsNotEmpty = false;
        }

        // The same isEmpty flag goes to the header icon, recycler view and empty label, and its
        // negation goes to mboundView4.
        if ((dirtyFlags & 0x7L) != 0) {
            CoroutineUtils.setVisible(this.headerIcon, viewModelPodcastsMediatorIsEmpty);
            CoroutineUtils.setVisible(this.mboundView4, viewModelPodcastsMediatorIsNotEmpty);
            CoroutineUtils.setItems(this.zoneRecyclerView, viewModelPodcastsMediatorValue);
            CoroutineUtils.setVisible(this.zoneRecyclerView, viewModelPodcastsMediatorIsEmpty);
            CoroutineUtils.setVisible(this.emptyLabel, viewModelPodcastsMediatorIsEmpty);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            CoroutineUtils.setOnClick(this.headerIcon, this.headerIconClickListener);
            CoroutineUtils.setOnClick(this.emptyLabel, this.emptyLabelClickListener);
        }
    }

    @Override
    public final void notifyClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time, so a click with no model set does nothing.
        HomeViewModel viewModel = mViewModel;
        HomeViewModel viewModel1 = mViewModel;

        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.navigate(UiEvent.PodcastLabelClick.instance);
                }
                break;
            }
            case 2: {
                if (viewModel1 != null) {
                    viewModel1.navigate(UiEvent.PodcastIconClick.instance);
                }
                break;
            }
        }
    }
    // one bit per changed variable; -1 marks everything as changed
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
