/*
 * Binds the settings screen to a SettingsViewModel, showing its appVersion string in titleText and
 * applying window insets to the toolbar. setViewModel and invalidateAll set dirty bits and request
 * a rebind; executeBindings takes and clears them and updates only what they select.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.SettingsViewModel;

import com.lanrilor.ui.shared.view.CustomTextView;
import com.lanrilor.ui.shared.view.CustomToolbar;
import com.vinci.radio.R;
import com.vinci.radio.BR;

public class SettingsBindingImpl extends RecyclerToolbarBaseBinding {

    /**
     * The top view and the settings recycler have no binding expressions and get slots 3 and 4 of
     * the five-slot array.
     */
    public static final SparseIntArray sViewIds;
    public final ConstraintLayout rootLayout;
    /**
     * Declared here rather than in the base binding and filled from slot 2; it shows the app
     * version.
     */
    public final CustomTextView titleText;
    public long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.viewSettingsTop, 3);
        sViewIds.put(R.id.recyclerSettings, 4);
    }

    public SettingsBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewIds));
    }

    private SettingsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // 0 observed fields. appVersion is read as a plain field, so a later change to it shows
        // only after setViewModel or invalidateAll.
        super(component, view, 0, (RecyclerView) bindings[4], (CustomToolbar) bindings[1], (View) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (CustomTextView) bindings[2];
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String nullableAppVersion;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SettingsViewModel settingsViewModel = this.viewModel;
        // 3 means a new view model or a full rebind; a null view model yields null text.
        if (((dirtyFlags & 3) != 0) && settingsViewModel != null) {
            nullableAppVersion = settingsViewModel.appVersion;
        } else {
            nullableAppVersion = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, nullableAppVersion);
        }
        // Bit 2 comes only from invalidateAll, so the insets are applied once per full rebind.
        if ((dirtyFlags & 2) != 0) {
            app.util.CoroutineUtils.applyWindowInsets(this.toolbar, false, true, false, false);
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
            // 2 alone selects both blocks in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(SettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
