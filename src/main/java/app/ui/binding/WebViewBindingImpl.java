/*
 * Shows the progress bar only while the terms view model's loading LiveData holds true, and gives
 * the same view model to the toolbar as its listener. The LiveData is observed through slot 0:
 * when it changes, onFieldChange sets bit 0x1 and the next pass re-reads its value. Bit 0x2 marks
 * a new view model and 0x4 a full refresh; only a full refresh applies window insets to the
 * toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.terms.viewmodel.TermsViewModel;
import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.lanrilor.ui.shared.view.CustomToolbar;
import com.vinci.radio.R;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import com.vinci.radio.BR;

public class WebViewBindingImpl extends WebViewBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Two ids are mapped to slots 3 and 4 of the five-slot array; slots 1 and 2 hold the
        // toolbar and the progress bar.
        VIEW_IDS.put(R.id.viewLegalNotice, 3);
        VIEW_IDS.put(R.id.webViewLegalNotice, 4);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observer slot used for the loading LiveData.
        super(bindingComponent, root, 1,
                (CustomProgressBar) bindings[2],
                (CustomToolbar) bindings[1],
                (View) bindings[3],
                (WebView) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        progressBar.setTag(null);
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
        TermsViewModel viewModel = this.viewModel;
        // Stays null when there is no view model, which later unregisters slot 0 and hides the
        // progress bar.
        LiveData<Boolean> viewModelIsLoadingStateLiveInt0ViewGONEViewVISIBLE = null;
        int viewModelIsLoadingStateLiveLiveBooleanBooleanViewModelGetIsLoadingStateValueViewModeInt0ViewGONEViewVISIBLE = 0;
        boolean viewModelIsLoadingStateLiveLiveBooleanBooleanViewModelGetIsLoadingStateValueViewModel = false;
        if ((dirtyFlags & 0x7L) != 0) {

                if(viewModel != null) {
                    viewModelIsLoadingStateLiveInt0ViewGONEViewVISIBLE = viewModel.isLoadingState;
                }
                // Points the slot 0 observer at the current LiveData, so a new view model's
                // loading state is tracked and the old one is dropped.
                updateLiveDataRegistration(0, viewModelIsLoadingStateLiveInt0ViewGONEViewVISIBLE);
                // A null LiveData or a null value unboxes to false.
                viewModelIsLoadingStateLiveLiveBooleanBooleanViewModelGetIsLoadingStateValueViewModel = ViewDataBinding.safeUnbox(viewModelIsLoadingStateLiveInt0ViewGONEViewVISIBLE != null ? viewModelIsLoadingStateLiveInt0ViewGONEViewVISIBLE.getValue() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsLoadingStateLiveLiveBooleanBooleanViewModelGetIsLoadingStateValueViewModel) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // For example, a loading value of true gives VISIBLE; false, null or no view model
                // gives GONE.
                if(viewModelIsLoadingStateLiveLiveBooleanBooleanViewModelGetIsLoadingStateValueViewModel) {
                    viewModelIsLoadingStateLiveLiveBooleanBooleanViewModelGetIsLoadingStateValueViewModeInt0ViewGONEViewVISIBLE = View.VISIBLE;
                }
                else {
                    viewModelIsLoadingStateLiveLiveBooleanBooleanViewModelGetIsLoadingStateValueViewModeInt0ViewGONEViewVISIBLE = View.GONE;
                }
            }

        // Any of bits 0x1, 0x2 or 0x4 re-applies the visibility.
        if ((dirtyFlags & 0x7L) != 0) {

            progressBar.setVisibility(viewModelIsLoadingStateLiveLiveBooleanBooleanViewModelGetIsLoadingStateValueViewModeInt0ViewGONEViewVISIBLE);
        }
        // The toolbar listener changes only with a new view model or a full refresh, not with
        // loading updates.
        if ((dirtyFlags & 0x6L) != 0) {

            toolbar.setToolbarListener(viewModel);
        }
        // Insets are applied once per full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            app.util.CoroutineUtils.applyWindowInsets(toolbar, false, true, false, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone matches every mask checked in executeBindings, so assigning it loses no
            // work.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLoadingState((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsLoadingState(MutableLiveData ViewModelIsLoadingState, int fieldId) {
        // Only field id 0 marks the LiveData as dirty; other ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TermsViewModel viewModel) {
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
            setViewModel((TermsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
