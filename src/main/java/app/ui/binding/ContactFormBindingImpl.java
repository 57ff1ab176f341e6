/*
 * Binds a contact form to a HomeViewModel. The two edit texts are two-way bound to titleState and
 * subtitleState, two text views show or hide from errorState and loadingState, and the submit
 * button validates input before sending. Setters and LiveData changes set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and updates only the views
 * they select. User edits flow back through the two InverseBindingListener fields, and a click
 * runs notifyClick, which writes errorState and loadingState and may launch ContactSendMessage.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.home.viewmodel2.ContactSendMessageKt;
import androidx.lifecycle.ViewModelKt;
import app.home.viewmodel2.HomeViewModel;
import app.ui.listeners.ClickListener;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomEditText;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.lanrilor.ui.shared.view.CustomToolbar;
import com.vinci.radio.R;

import java.util.regex.Pattern;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.vinci.radio.BR;

public class ContactFormBindingImpl extends EditProfileBaseBinding implements ClickListener.ClickCallback {

    /**
     * The two layout views that have no binding expressions get slots 7 and 8 in the array built
     * by mapBindings.
     */
    public static final SparseIntArray sViewIds;
    public final ConstraintLayout rootLayout;
    /**
     * Built with this binding as callback and id 1; executeBindings attaches it to submitButton on
     * a full rebind.
     */
    public final View.OnClickListener mCallback;
    /**
     * Reverse half of the two-way binding for inputEditText: each text change copies the current
     * text into titleState, and a null view model or null titleState drops the edit.
     */
    public InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailValue = TextViewBindingAdapter.getTextString(inputEditText);
            HomeViewModel homeViewModel = mViewModel;
            if ((homeViewModel != null)) {
                MutableLiveData<String> titleLiveData = homeViewModel.titleState;
                if ((titleLiveData != null)) {
                    titleLiveData.setValue(emailValue);
                }
            }
        }
    };
    /**
     * Same as emailWatcher, but it reads searchEditText and writes subtitleState.
     */
    public InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String fullNameValue = TextViewBindingAdapter.getTextString(searchEditText);
            HomeViewModel homeViewModel = mViewModel;
            if ((homeViewModel != null)) {
                MutableLiveData<String> subtitleLiveData = homeViewModel.subtitleState;
                if ((subtitleLiveData != null)) {
                    subtitleLiveData.setValue(fullNameValue);
                }
            }
        }
    };
    /**
     * Pending work bits: 1 subtitleState, 2 errorState, 4 loadingState, 8 titleState (local field
     * ids 0 to 3), 16 new view model, 32 full rebind; guarded by synchronized(this).
     */
    public long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.viewContact, 7);
        sViewIds.put(R.id.textContactDescription, 8);
    }

    public ContactFormBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewIds));
    }

    private ContactFormBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The 4 passed up matches the four LiveData slots, ids 0 to 3, used by onFieldChange and
        // updateLiveDataRegistration.
        super(component, view, 4, (CustomButton) bindings[6], (AppCompatEditText) bindings[3], (CustomEditText) bindings[5], (CustomTextView) bindings[8], (AppCompatTextView) bindings[2], (CustomTextView) bindings[4], (CustomToolbar) bindings[1], (View) bindings[7]);
        this.mDirtyFlags = -1;
        this.submitButton.setTag(null);
        this.inputEditText.setTag(null);
        this.searchEditText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.messageText.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback = new ClickListener(this, 1);
        // Replaces the -1 set above with 32, which every mask in executeBindings includes, so the
        // first pass binds every view and wires the listeners.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Runs when a registered LiveData changes. Local id n sets bit 1 << n, so only the views
        // that depend on that LiveData rebind. Only fieldId 0 counts; anything else returns false
        // and leaves the flags untouched.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for another pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean viewModelErrorStateVisibility = false;
        boolean viewModelLoadingStateVisibility = false;
        String nullableTitle = null;
        String nullableSubtitle = null;
        HomeViewModel homeViewModel = this.mViewModel;
        // 63 covers all six bits. Each sub-mask is its LiveData bit plus 16 and 32, so a new view
        // model or a full rebind re-reads and re-registers all four. For example, a subtitle-only
        // change (bit 1) passes 49 but fails 50, 52 and 56.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 49) != 0) {
                LiveData<String> liveData;
                if (homeViewModel != null) {
                    liveData = homeViewModel.subtitleState;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    nullableSubtitle = liveData.getValue();
                }
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData<Boolean> liveData2;
                if (homeViewModel != null) {
                    liveData2 = homeViewModel.errorState;
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(1, liveData2);
                // Null unboxes to false before negation, so this flag is true unless errorState
                // holds exactly true.
                viewModelErrorStateVisibility = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null));
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData<Boolean> liveData3;
                if (homeViewModel != null) {
                    liveData3 = homeViewModel.loadingState;
                } else {
                    liveData3 = null;
                }
                updateLiveDataRegistration(2, liveData3);
                viewModelLoadingStateVisibility = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(liveData3 != null ? liveData3.getValue() : null));
            }
            if ((dirtyFlags & 56) != 0) {
                LiveData<String> liveData4;
                if (homeViewModel != null) {
                    liveData4 = homeViewModel.titleState;
                } else {
                    liveData4 = null;
                }
                updateLiveDataRegistration(3, liveData4);
                if (liveData4 != null) {
                    nullableTitle = liveData4.getValue();
                }
            }
        }
        // Bit 32 comes only from invalidateAll, so the click listener, both text watchers and the
        // toolbar insets are attached once per full rebind, not on every data change.
        if ((dirtyFlags & 32) != 0) {
            app.util.CoroutineUtils.setOnClick(this.submitButton, this.mCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, this.emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, null, null, this.nameWatcher);
            app.util.CoroutineUtils.applyWindowInsets(this.toolbar, false, true, false, false);
        }
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.inputEditText, nullableTitle);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.searchEditText, nullableSubtitle);
        }
        if ((dirtyFlags & 52) != 0) {
            View view = this.statusText;
            // 4 is View.INVISIBLE and 0 is View.VISIBLE, so statusText shows only while
            // loadingState holds true; false or null hides it.
            view.setVisibility(viewModelLoadingStateVisibility ? 4 : 0);
        }
        if ((dirtyFlags & 50) != 0) {
            View view = this.messageText;
            // In the same way, messageText shows only while errorState holds true.
            view.setVisibility(viewModelErrorStateVisibility ? 4 : 0);
        }
        if ((dirtyFlags & 48) != 0) {
            // 48 means a new view model or a full rebind; the toolbar receives the view model
            // itself as its listener, even when it is null.
            this.toolbar.setToolbarListener(homeViewModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (!(this.mDirtyFlags == 0)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 32 alone selects every block in executeBindings.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override  // app.ui.listeners.ClickListener$ClickCallback
    public final void notifyClick(int i, View view) {
        HomeViewModel homeViewModel = mViewModel;
        if (!(homeViewModel != null)) {
            return;
        }
        MutableLiveData<Boolean> errorState = homeViewModel.errorState;
        CharSequence subtitle = homeViewModel.subtitleState.getValue();
        // errorState becomes true when the subtitle is null or when StringsKt.isBlank returns true for it.
        errorState.setValue(subtitle == null || StringsKt.isBlank(subtitle));
        MutableLiveData<Boolean> loadingState = homeViewModel.loadingState;
        CharSequence title = homeViewModel.titleState.getValue();
        boolean isTitleValid;
        if (title == null || StringsKt.isBlank(title)) {
            isTitleValid = false;
        } else {
            // letter first, then something, '@', something, '.', something
            Pattern pattern = Pattern.compile("^[A-Za-z](.*)([@])(.+)(\\.)(.+)");
            isTitleValid = pattern.matcher(title).matches();
        }
        // loadingState becomes true when the title is null, blank or fails the pattern, and
        // statusText follows it on the next rebind.
        loadingState.setValue(!isTitleValid);
        // Both values were assigned just above, so the launch happens exactly when the subtitle is
        // non-blank and the title matched.
        if (Boolean.FALSE.equals(homeViewModel.errorState.getValue()) && Boolean.FALSE.equals(homeViewModel.loadingState.getValue())) {
            // The coroutine runs in the view model's viewModelScope, so it is cancelled together
            // with the view model, not with this binding.
            BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, SuspendBlocks.of(homeViewModel, ContactSendMessageKt::ContactSendMessage));
        }
    }

    @Override
    public void setViewModel(HomeViewModel homeViewModel) {
        // Bit 16 makes the next pass re-read every LiveData from the new view model and
        // re-register against it.
        this.mViewModel = homeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

        @Override
        public boolean setVariable(int variableId, Object variable) {
                // Only BR.viewModel is accepted, and any other id returns false; a value that is
                // not a HomeViewModel fails the cast with ClassCastException.
                if (BR.viewModel == variableId) {
                        setViewModel((HomeViewModel) variable);
                } else {
                        return false;
                }
                return true;
        }
}
