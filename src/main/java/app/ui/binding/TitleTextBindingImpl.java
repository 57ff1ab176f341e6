package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vinci.radio.R;

/**
 * Dirty bits: 1 is the title and 2 is the initial bind.
 */
public class TitleTextBindingImpl extends TitleTextBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView titleView;
    public long dirtyFlags = -1L;

    public TitleTextBindingImpl(m.k.d_2 bindingComponent, View view) {
        // There is no id map. The 2-slot array holds the root at slot 0 and the title view at slot
        // 1.
        this(bindingComponent, view, ViewDataBinding.o(bindingComponent, view, 2, null, null));
    }

    private TitleTextBindingImpl(m.k.d_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        l();
    }

    @Override
    public void g() {
        long dirtyFlags;
        String title;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        title = this.title;
        // Mask 3 means the first pass writes the title too, even when it is still null.
        if ((dirtyFlags & 3) != 0) {
            m.h.a.a0(this.titleView, title);
        }
    }

    @Override
    public boolean j() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void l() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        s();
    }

    @Override
    public boolean p(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so only setTitle marks this binding dirty.
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        d(23);
        s();
    }
}
