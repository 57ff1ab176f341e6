/*
 * Binds a SuperAlertContent and an AlertCallback to an alert card layout with six mapped views,
 * following the data binding pattern of dirty flags and deferred passes. The setters and
 * invalidateAll only set bits in pendingFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, recomputes the icon drawable, icon visibility and the
 * three texts, and installs the click listeners on a full rebind. Clicks come back through
 * notifyClick, which sends them to the current handler using the alert held at click time.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core.ui.view.util.UiUtils;
import app.callbacks.AlertCallback;
import app.ui.listeners.ClickListener;

import com.lanrilor.RVAApplication;
import com.lanrilor.data.model.alert.SuperAlertContent;
import com.vinci.radio.R;
import com.vinci.radio.BR;

/**
 * Bits in pendingFlags are 0x1 for the alert, 0x2 for the handler and 0x4 for a full rebind. Bits
 * 0x8/0x10 and 0x20/0x40 are only set inside executeBindings to record which branch a pass took.
 */
public class AlertCardBinding extends SuperAlertBinding implements ClickListener.ClickCallback {

    public final CardView cardView;
    public final View.OnClickListener callbackTwo;
    public final View.OnClickListener callbackOne;
    // Dirty flag bits select which bindings are re-evaluated on the next pass.
    public long pendingFlags;


    public AlertCardBinding(final DataBindingComponent component, final View root) {
        // mapBindings collects six views. Index 0 is the CardView root, and indices 1 to 5 go to
        // the superclass as the container, icon and three text views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, null));
    }

    private AlertCardBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
        super(component, root, 0,
                (ConstraintLayout) bindings[1],
                (AppCompatImageView) bindings[5],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[2]);
        // -1 marks every bit dirty during construction. invalidateAll at the end then replaces
        // this with just the full-rebind bit.
        this.pendingFlags = -1L;
        this.root.setTag((Object)null);
        this.icon.setTag((Object)null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag((Object)null);
        this.title.setTag((Object)null);
        this.message.setTag((Object)null);
        this.action.setTag((Object)null);
        // Tags the root with this binding so the view can be resolved back to it.
        root.setTag(R.id.dataBinding, (Object)this);
        this.callbackTwo = new ClickListener(this, 2);
        this.callbackOne = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            // Reading and clearing the flags under the same lock means a setter that runs during
            // the pass sets fresh bits and triggers a later pass instead of being lost.
            this.pendingFlags = 0L;
        }
        final SuperAlertContent alert = this.alert;
        String url = null;
        boolean b = false;
        // A pass touches the views only when the alert changed or a full rebind was requested. A
        // handler change alone (0x2) updates nothing here.
        final long n = pendingFlags & 0x5L;
        String string;
        String title;
        String description;
        Drawable drawable;
        boolean empty;
        if (n != 0L) {
            boolean playing;
            if (alert != null) {
                description = alert.description;
                playing = alert.isPlaying;
                // The message text is the formatted elapsed time since alert.date. It falls back
                // to an empty string when the date is null or the lookup returns null, and it is
                // null only when the alert itself is null.
                if (alert.date == null || (string = RVAApplication.getInstance()
                        .getString(R.string.home_info_elapsed_time, UiUtils.formatElapsedTime(alert.date))) == null) {
                    string = "";
                }
                title = alert.title;
                url = alert.url;
            } else {
                playing = false;
                description = null;
                string = null;
                title = null;
            }
            if (n != 0L) {
                pendingFlags |= (playing ? 64L : 32L);
            }
            Context context;
            int drawableRes;
            // The pause icon is shown while the alert is playing and the play icon otherwise. A
            // null alert counts as not playing.
            if (playing) {
                context = this.icon.getContext();
                drawableRes = R.drawable.ic_pause_plain;
            } else {
                context = this.icon.getContext();
                drawableRes = R.drawable.ic_play_plain;
            }
            drawable = AppCompatResources.getDrawable(context, drawableRes);
            if (url != null) {
                // A null url leaves empty false, so the null case is caught separately by
                // urlMissing below.
                empty = url.isEmpty();
            } else {
                empty = false;
            }
            if ((pendingFlags & 0x5L) != 0x0L) {
                pendingFlags |= (empty ? 16L : 8L);
            }
        } else {
            empty = false;
            description = null;
            string = null;
            title = null;
            drawable = null;
        }
        // Bit 0x8 is set whenever empty is false. This makes urlMissing true exactly when the url
        // is null, which includes a null alert. Example: url "" gives empty true, bit 0x10 and
        // urlMissing false; url null gives bit 0x8 and urlMissing true.
        final boolean urlMissing = (0x8L & pendingFlags) != 0x0L && url == null;
        final long n2 = 0x5L & pendingFlags;
        if (n2 != 0L) {
            // The value passed to bindVisibility is therefore true when the url is null or empty,
            // and false for any non-empty url.
            b = empty ? true : urlMissing;
        }
        // The click listeners are attached only on a full rebind. They read alert and handler at
        // click time, so later setter calls do not need to reattach them.
        if ((pendingFlags & 0x4L) != 0x0L) {
            UiUtils.setOnClick(this.root, this.callbackOne);
            UiUtils.setOnClick(this.icon, this.callbackTwo);
        }
        if (n2 != 0L) {
            this.icon.setImageDrawable(drawable);
            UiUtils.bindVisibility(this.icon, b);
            TextViewBindingAdapter.setText(this.title, title);
            TextViewBindingAdapter.setText(this.message, string);
            TextViewBindingAdapter.setText(this.action, description);
        }
    }

    @Override
    public final void notifyClick(final int n, final View view) {
        // Id 1 (the root) calls onSuperAlertClicked and id 2 (the icon) calls onSuperAlert with
        // false. Any other id, or a null handler, does nothing. The alert may be null when it is
        // passed on.
        if (n != 1) {
            if (n == 2) {
                final SuperAlertContent alert = this.alert;
                final AlertCallback handler = this.handler;
                if (handler != null) {
                    handler.onSuperAlert(alert, false);
                }
            }
        }
        else {
            final SuperAlertContent alert = this.alert;
            final AlertCallback handler = this.handler;
            if (handler != null) {
                handler.onSuperAlertClicked(alert);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier partial bits are dropped; a full rebind
            // recomputes everything regardless.
            this.pendingFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void setHandler(final AlertCallback handler) {
        this.handler = handler;
        synchronized (this) {
            // Only the flag bit is set; executeBindings does no view work for it, because
            // notifyClick reads the handler field directly.
            this.pendingFlags |= 0x2L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setAlert(final SuperAlertContent alert) {
        this.alert = alert;
        synchronized (this) {
            this.pendingFlags |= 0x1L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for unknown variable ids. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (BR.listener == variableId) {
            setHandler((AlertCallback) variable);
        } else if (BR.superAlert == variableId) {
            setAlert((SuperAlertContent) variable);
        } else {
            return false;
        }
        return true;
    }
}
