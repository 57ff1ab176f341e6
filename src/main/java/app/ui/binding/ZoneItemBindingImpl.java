/*
 * Binds one zone row: the title is written into the name view, and a single click listener on the
 * inner container reports the zone to the listener. The bits are title 0x1, zone 0x2, listener 0x4
 * and full refresh 0x8. The zone and listener are read only when a click arrives, so their bits
 * trigger no view update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ZoneSelectCallback;
import app.ui.listeners.ClickListener;
import com.lanrilor.data.model.zone.ZoneContent;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vinci.radio.BR;

public class ZoneItemBindingImpl extends ZoneItemBinding implements ClickListener.ClickCallback {

    public static final SparseIntArray VIEW_IDS;

    static {
        // Three ids go to slots 3 to 5 of the six-slot array; slot 0 is the root, and slots 1 and
        // 2 are the container and the name view.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cardViewItemZone, 3);
        VIEW_IDS.put(R.id.imageItemZone, 4);
        VIEW_IDS.put(R.id.viewItemZoneColor, 5);
    }

    public final RelativeLayout rootLayout;
    public final ConstraintLayout zoneContainer;
    public final android.view.View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    public ZoneItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private ZoneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CardView) bindings[3],
                (AppCompatImageView) bindings[4],
                (CustomTextView) bindings[2],
                (View) bindings[5]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        zoneContainer = (ConstraintLayout) bindings[1];
        zoneContainer.setTag(null);
        nameView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Only source id 1 is ever created, so notifyClick does not need to check it.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void notifyClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ZoneContent zone = this.zone;
        ZoneSelectCallback listener = this.listener;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // If there is no listener the click is dropped; the zone passed on may itself be null.
        if (listenerJavaLangObjectNull) {


            listener.onZoneSelected(zone);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so setters that run meanwhile are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        // The click listener is attached only on a full refresh, because it reads its values at
        // click time.
        if ((dirtyFlags & 0x8L) != 0) {

            app.util.CoroutineUtils.setOnClick(zoneContainer, clickListener);
        }
        // 0x9 means title or full refresh; for example, setTitle sets 0x1 and only the text is
        // rewritten.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(nameView, title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches both masks in executeBindings, so assigning it drops no view work.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
        }
        return false;
    }

    @Override
    public void setListener(ZoneSelectCallback listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x4 appears in no mask in executeBindings; the new listener is used from the
            // next click.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setZone(ZoneContent zone) {
        this.zone = zone;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown variable ids return false, so the caller can tell the value was not applied.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.listener == variableId) {
            setListener((ZoneSelectCallback) variable);
        } else if (BR.zone == variableId) {
            setZone((ZoneContent) variable);
        } else {
            return false;
        }
        return true;
    }
}
