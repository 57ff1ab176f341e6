/*
 * Binds a player dialog layout to a progress number and three strings. Each setter stores its
 * value, sets one dirty bit under the object's lock and requests a rebind. executeBindings later
 * takes and clears the bits in one locked step and writes only the views whose bits are set. The
 * constructor maps the layout's views into a seven-slot array, hands six of them to the superclass
 * and forces a full first bind through invalidateAll, while setVariable routes generic variable
 * ids to the four setters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;
import com.vinci.radio.BR;

public class DialogPlayerBinding extends PlayerControlsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with an id but no binding expression get fixed slots 5 and 6, so mapBindings can
        // place them in the array the constructor reads.
        sViewsWithIds.put(R.id.imageDialogPlayerState, 5);
        sViewsWithIds.put(R.id.btnDialogPlayerComplete, 6);
    }
    @NonNull
    public final ScrollView mboundView0;

    public DialogPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[3]
                , (CustomTextView) bindings[2]
                , (CustomTextView) bindings[4]
                , (CustomTextView) bindings[1]
                );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.timeLabel.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the root view be mapped back
        // to this object.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 stands for a full rebind: every mask in executeBindings includes it, so
                // one pass rewrites all four views.
                mDirtyFlags = 0x10L;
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
    public void setProgress(@Nullable Integer Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }
    @Override
    public void setSubtitleText(@Nullable String SubtitleText) {
        this.mSubtitleText = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
    @Override
    public void setFrequencyText(@Nullable String FrequencyText) {
        this.mFrequencyText = FrequencyText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }
    @Override
    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so a field change never asks for
     * a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a setter called while views are
        // being written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer progress = mProgress;
        java.lang.String subtitleText = mSubtitleText;
        java.lang.String frequencyText = mFrequencyText;
        java.lang.String titleText = mTitleText;

        int progressJavaLangInteger0 = (int) 0;
        if ((dirtyFlags & 0x11) != 0) {
        // safeUnbox turns a null progress into 0.
        progressJavaLangInteger0 = ViewDataBinding.safeUnbox(progress);
        }

        // Example: setProgress(50) sets bit 0x1, 0x11 matches and the seek bar's maximum becomes
        // 50; a title change alone (0x8) leaves the seek bar untouched.
        if ((dirtyFlags & 0x11) != 0) {
            this.seekBar.setMax(progressJavaLangInteger0);
        }
        if ((dirtyFlags & 0x18) != 0) {
            TextViewBindingAdapter.setText(this.titleLabel, titleText);
        }
        if ((dirtyFlags & 0x12) != 0) {
            TextViewBindingAdapter.setText(this.subtitleLabel, subtitleText);
        }
        if ((dirtyFlags & 0x14) != 0) {
            TextViewBindingAdapter.setText(this.timeLabel, frequencyText);
        }
    }
    // one bit per changed variable; -1 marks everything as changed
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids this layout does not declare return false, so the caller can tell the variable was
        // not taken.
        if (BR.progress == variableId) {
            setProgress((Integer) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitleText((String) variable);
        } else if (BR.title == variableId) {
            setFrequencyText((String) variable);
        } else if (BR.message == variableId) {
            setTitleText((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
