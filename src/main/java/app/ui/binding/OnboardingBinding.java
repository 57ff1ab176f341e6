/*
 * Binds the first onboarding screen's two buttons to a FirstOnBoardingViewModel. The constructor
 * maps six views, wraps this class in two ClickListener objects with ids 2 and 1, and calls
 * invalidateAll(). The refresh bit that invalidateAll() sets makes the first executeBindings
 * attach the listeners and apply window insets to the root layout. Clicks return through
 * notifyClick, which picks the action by listener id and reads the view model at click time. No
 * LiveData is observed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.audio.MediaUtils;
import app.state.UiEvent;
import app.zone.config.ZoneConfig;
import app.onboarding.first.FirstOnBoardingViewModel;
import app.onboarding.first.ZoneChoiceAction;
import app.onboarding.first.ZoneResetAction;
import app.onboarding.first.ZoneSelectedAction;
import app.ui.listeners.ClickListener;
import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomImageButton;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;
import com.vinci.radio.BR;

public class OnboardingBinding extends FragmentBinding implements ClickListener.ClickCallback {

    /**
     * Puts the image and the two text views at indexes 3, 4 and 5 of the mapped array.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final View.OnClickListener firstClickListener;

    public final View.OnClickListener secondClickListener;

    public final ConstraintLayout rootLayout;

    /**
     * Bit 1 marks a new model and bit 2 a refresh from invalidateAll(). executeBindings() reads only bit 2, so setting a
     * model changes nothing on screen.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.imageFirstOnBoardingPosition, 3);
        VIEW_IDS.put(R.id.textFirstOnBoardingDescription, 4);
        VIEW_IDS.put(R.id.textFirstOnBoardingOr, 5);
    }

    public OnboardingBinding(DataBindingComponent component, View rootView){
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 6, null, VIEW_IDS));
    }

    private OnboardingBinding(DataBindingComponent component, View rootView, Object[] objs){
        // 0 observed slots, since nothing is registered; objs[2] is the button and objs[1] the
        // image button.
        super(component, rootView, 0, (CustomButton) objs[2], (CustomImageButton) objs[1], (AppCompatImageView) objs[3], (CustomTextView) objs[4], (CustomTextView) objs[5]);

        button.setTag(null);

        imageButton.setTag(null);

        rootLayout = (ConstraintLayout) objs[0];
        rootLayout.setTag(null);

        rootView.setTag(R.id.dataBinding, this);
        // The button gets id 2 (manual zone choice) and the image button gets id 1 (location
        // permission); notifyClick dispatches on these ids.
        firstClickListener = new ClickListener(this, 2);
        secondClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this){
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Listeners and the root layout call run only on the refresh bit, once after construction
        // unless invalidateAll() runs again.
        if((dirtyFlags & 0x0000000000000002L) != 0){
            app.util.CoroutineUtils.setOnClick(this.button, this.firstClickListener);
            app.util.CoroutineUtils.setOnClick(this.imageButton, this.secondClickListener);
            app.util.CoroutineUtils.applyWindowInsets(this.rootLayout, false, true, false, true);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int index){
        // No LiveData is registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void notifyClick(int setVisibility, View view){
        MutableLiveData<ZoneConfig> permissionStatus;
        int visited = 0;
        FirstOnBoardingViewModel vm;
        // setVisibility carries the listener id: 1 asks for location permission, 2 opens the
        // manual zone choice, and any other value returns. With no view model, either branch does
        // nothing.
        if(setVisibility != 1){
            if(setVisibility != 2){
                return;
            }
            visited = 0;
            vm = this.viewModel;
            if(vm != null){
                visited = 1;
            }
            if(visited != 0){
                // Each branch first logs a choice_onboarding event that names the path taken.
                MediaUtils.logEvent("loc_manuelle_onboarding", "choice_onboarding");
                permissionStatus = vm.permissionStatus;
                ZoneSelectedAction selectedAction = new ZoneSelectedAction(vm);
                ZoneChoiceAction choiceAction = new ZoneChoiceAction(vm);
                ZoneResetAction resetAction = new ZoneResetAction(vm);
                // Posts a ZoneConfig whose first argument is true, with selected, choice and reset
                // actions bound to this view model, for observers of permissionStatus;
                // LiveData.setValue must run on the main thread.
                permissionStatus.setValue(new ZoneConfig(true, selectedAction, choiceAction, resetAction));
            }
            return;
        }
        visited = 0;
        vm = this.viewModel;
        if(vm != null){
            visited = 1;
        }
        if(visited != 0){
            MediaUtils.logEvent("geoloc_onboarding", "choice_onboarding");
            vm.navigate(UiEvent.RequestLocationPermission.INSTANCE);
        }
    }

    @Override
    public void setViewModel(FirstOnBoardingViewModel model){
        // The new model takes effect at the next click, because notifyClick reads this field
        // directly.
        this.viewModel = model;
        synchronized(this){
            this.dirtyFlags |= 0x0000000000000001L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the binding untouched.
        if (BR.viewModel == variableId) {
            setViewModel((FirstOnBoardingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
