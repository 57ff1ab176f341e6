/*
 * Binds the home screen's web radio section to HomeViewModel.webRadios. The constructor maps the
 * layout's views and marks the initial binding dirty. setViewModel and changes to the observed
 * LiveData set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and pushes the current list into the views. The LiveData is observed through local
 * field slot 0, so a new list value comes back through onFieldChange and triggers another pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.HomeViewModel;
import app.util.CoroutineUtils;
import com.vinci.radio.R;
import androidx.databinding.DataBindingComponent;

import java.util.List;
import com.vinci.radio.BR;

public class HomeWebRadioBinding extends HomeListBaseBinding {

    /**
     * Maps view ids that have no binding expressions to slots 3 to 7 of the array filled by
     * mapBindings; slots 0 to 2 hold the root, the RecyclerView and linearLayout.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS
            = new SparseIntArray();

    // dirty bits: 1 = webRadios, 2 = viewModel, 4 = initial bindings
    public long mDirtyFlags = -1L;

    public final RelativeLayout rootLayout;
    public final LinearLayout linearLayout;

    static {
        SPARSE_VIEW_IDS.put(R.id.linearHomeWebRadioTitle, 3);
        SPARSE_VIEW_IDS.put(R.id.textHomeWebRadioTitle, 4);
        SPARSE_VIEW_IDS.put(R.id.imageHomeWebRadioError, 5);
        SPARSE_VIEW_IDS.put(R.id.textHomeWebRadioError, 6);
        SPARSE_VIEW_IDS.put(R.id.textHomeWebRadioErrorSubLabel, 7);
    }

    public HomeWebRadioBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 8 views that the private constructor casts by index, so
        // these indices must match the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, SPARSE_VIEW_IDS));
    }

    private HomeWebRadioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local field slots the base class watches, matching the single
        // slot 0 registered in executeBindings.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[5], (LinearLayout) bindings[3],
                (RecyclerView) bindings[1], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags used to locate the bound views now that they are captured.
        this.rootLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[2];
        this.linearLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 start value with only bit 4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel1 = viewModel;
        List viewModelWebRadiosGetValue = null;
        boolean webRadiosEmpty = false;
        boolean webRadiosNotEmpty = false;

        // The mask 0x7 covers all three bits, so a list change, a new view model and the first
        // bind all recompute everything.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData viewModelWebRadios = null;
            if (viewModel1 != null) {
                // read viewModel.webRadios
                viewModelWebRadios = viewModel1.webRadios;
            }

            // Slot 0 is registered again on every pass so that a replaced view model's LiveData
            // becomes the observed one; with no view model, null is registered.
            updateLiveDataRegistration(0, viewModelWebRadios);

            if (viewModelWebRadios != null) {
                // read viewModel.webRadios.getValue()
                viewModelWebRadiosGetValue = (List) viewModelWebRadios.getValue();
            }

            // A null list leaves webRadiosEmpty false, so webRadiosNotEmpty is true. For example,
            // null gives true for linearLayout, an empty list gives false, and a list of 3 items
            // gives true.
            if (viewModelWebRadiosGetValue != null) {
                // read viewModel.webRadios.getValue().isEmpty()
                webRadiosEmpty = viewModelWebRadiosGetValue.isEmpty();
            }
            webRadiosNotEmpty = !webRadiosEmpty;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CoroutineUtils.setVisible(this.linearLayout, webRadiosNotEmpty);
            // The list is handed to setItems as read from the LiveData, which may be null.
            CoroutineUtils.setItems(this.recyclerView, viewModelWebRadiosGetValue);
            CoroutineUtils.setVisible(this.recyclerView, webRadiosEmpty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial-binding bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0, the webRadios LiveData, is observed. A fieldId of 0 from it sets bit 1, and
        // returning true tells the base class a rebind is needed; other slots and field ids are
        // ignored.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
                // Assignment, not OR: pending bits are replaced by bit 4, which the 0x7 mask still
                // treats as a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is set before observers are notified and a rebind is requested, so the next
            // pass re-reads webRadios from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; false tells the caller that this id is not one
        // of this binding's variables.
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
