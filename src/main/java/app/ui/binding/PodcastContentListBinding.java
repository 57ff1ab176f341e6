/*
 * Binds a list of podcasts to a RecyclerView. setPodcasts stores the list, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings then hands the stored list to the RecyclerView through
 * setItems. Bit 0x2 marks a full invalidate, set by the constructor so the first pass runs even
 * before any list is given.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.data.model.home.podcast.PodcastContent;
import com.vinci.radio.R;

import java.util.List;
import com.vinci.radio.BR;

public class PodcastContentListBinding extends PodcastListBinding3 {
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public PodcastContentListBinding(DataBindingComponent bindingComponent, View view) {
        // No ids are mapped; the two slots are the tagged root layout and the RecyclerView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private PodcastContentListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is included in the 0x3 mask, so the first pass passes the current list to
            // setItems, or null if none was set.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so changes inside the list never trigger a rebind;
        // only a new setPodcasts call does.
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        List<PodcastContent> podcasts;

        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read after the flags are cleared, so a list set during this pass is both shown now and
        // rebound once more.
        podcasts = this.podcasts;
        if ((flags & 0x3L) != 0) {
            app.util.CoroutineUtils.setItems(this.recyclerView, podcasts);
        }
    }

    @Override
    public void setPodcasts(List<PodcastContent> podcasts) {
        this.podcasts = podcasts;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.contents == variableId) {
            // The unchecked cast only checks that the value is a List; element types are not
            // checked here.
            setPodcasts((List<PodcastContent>) variable);
        } else {
            return false;
        }
        return true;
    }
}
