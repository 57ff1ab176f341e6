/*
 * Binds the splash layout to a SplashViewModel by showing its versionLabel in the title text and
 * applying window insets to the root view. setViewModel sets bit 0x1 and invalidateAll sets bit
 * 0x2. executeBindings rereads the label when either bit is set, but applies the insets only on a
 * full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.splash.SplashViewModel;
import com.vinci.radio.R;
import com.vinci.radio.BR;

public class SplashBinding extends ImageTextBinding {

    /**
     * The logo and the in-progress text are found by ID into slots 2 and 3; the root and the title
     * come from binding tags in slots 0 and 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoSplash, 2);
        sViewsWithIds.put(R.id.textSplashInProgress, 3);
    }

    // views
    public final ConstraintLayout rootLayout;

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.lanrilor.ui.shared.view.CustomTextView) bindings[3]
                , (com.lanrilor.ui.shared.view.CustomTextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial value of mDirtyFlags with only 0x2, so the first pass
        // applies the insets and writes the label.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * versionLabel is a plain field read during executeBindings. A later change to it therefore
     * shows only after setViewModel or invalidateAll runs again.
     */
    @Override
    public void setViewModel(SplashViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock lets a setViewModel call made during this
        // pass schedule a fresh pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVersionLabel = null;
        app.splash.SplashViewModel viewModel = this.viewModel;

        // A null view model gives a null label, which then clears the title text.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel != null ? viewModel.versionLabel : null
            viewModelVersionLabel = ((viewModel) != (null)) ? viewModel.versionLabel : null;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The insets do not depend on the view model, so they are applied only when the
            // full-rebind bit is set.
            app.util.CoroutineUtils.applyWindowInsets(this.rootLayout, false, true, false, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelVersionLabel);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only viewModel is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((SplashViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
