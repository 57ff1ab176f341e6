/*
 * Binds a list of podcast contents to one RecyclerView inside a ConstraintLayout root. setContents
 * stores the list and marks it dirty. The next bind pass hands the list to the RecyclerView, and a
 * full invalidate does the same.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.binding.adapters.ViewBindings;

import com.lanrilor.data.model.home.podcast.PodcastContent;

import java.util.List;
import com.vinci.radio.BR;

public class PodcastListBinding4 extends PodcastContentBinding {
    public final ConstraintLayout containerLayout;
    
    public long dirtyFlags = -1L;
    
    public PodcastListBinding4(final DataBindingComponent bindingComponent, final View root) {
        // Two slots: the root container and the RecyclerView. No id map is needed because both
        // views are bound.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    
    // receives the views resolved once by mapBindings
    private PodcastListBinding4(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[1]);
        containerLayout = (ConstraintLayout) bindings[0];
        containerLayout.setTag(null);
        // Clears the tags that mapBindings used to locate the bound views.
        recyclerView.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The list is read after the flags are cleared, so a setContents that lands during this
        // pass sets the bit again and triggers another pass.
        final List<PodcastContent> podcasts = this.contents;
        // 0x3 is contents (0x1) or full invalidate (0x2), so the list is pushed on the first pass
        // even if it is still null.
        if ((dirtyFlags & 0x3L) != 0L) app.util.CoroutineUtils.setItems(recyclerView, podcasts);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2, which the 0x3 mask in executeBindings picks up.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        // Nothing is registered for observation, so there are never field changes.
        return false;
    }
    
    @Override
    public void setContents(@Nullable final List<PodcastContent> contents) {
        this.contents = contents;
        synchronized(this) {
            // Bit 0x1 marks only the list as changed. The list is stored before the flag is set so
            // that the pass started by requestRebind reads it.
            dirtyFlags |= 0x1;
        }
        // property id of the contents variable
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast is unchecked: any List passes, and element types are not checked here.
        if (BR.contents == variableId) {
            setContents((List<PodcastContent>) variable);
        } else {
            return false;
        }
        return true;
    }
}
