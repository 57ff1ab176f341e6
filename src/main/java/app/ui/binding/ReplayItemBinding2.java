/*
 * Binds one ReplayContent to a replay card. It shows a play or pause icon chosen from isPlaying,
 * the title, a localized elapsed-time line built from the date, and the description. setListener
 * and setReplay store their values and set dirty bits. executeBindings clears the bits under the
 * lock, refreshes texts and icon when the replay bit or a full refresh is pending, and installs
 * the click listener only on a full refresh. A click on the icon hands the current replay to the
 * AlertCallback through notifyClick.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callbacks.AlertCallback;
import app.ui.listeners.ClickListener;
import com.lanrilor.RVAApplication;
import com.lanrilor.data.model.home.replay.ReplayContent;
import com.vinci.radio.R;
import com.vinci.radio.BR;

public class ReplayItemBinding2 extends ReplayItemBinding implements ClickListener.ClickCallback {

    /**
     * The card container has no binding expression. mapBindings places it at slot 5 of a 6-entry
     * array, with slot 0 being the CardView root.
     */
    public static final SparseIntArray replayIdMap;
    public final CardView cardView;
    /**
     * Bit 1 is listener, 2 is replay and 4 is a full refresh. Bits 8 and 16 only record the
     * playing branch during executeBindings.
     */
    public long dirtyFlags = -1;
    public final View.OnClickListener clickCallback;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        replayIdMap = sparseArray;
        sparseArray.put(R.id.cardContainer, 5);
    }

    public ReplayItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, replayIdMap));
    }

    private ReplayItemBinding2(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // The 0 means no observable local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0, (AppCompatImageView) objArr[4], (ConstraintLayout) objArr[5], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[1]);
        this.imageView.setTag(null);
        CardView cardView2 = (CardView) objArr[0];
        this.cardView = cardView2;
        cardView2.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.durationView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // notifyClick does not look at the source id, because this is the card's only listener.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is part of both masks in executeBindings, so the first pass sets the texts,
            // the icon and the click listener.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void setListener(AlertCallback listener) {
        this.listener = listener;
        synchronized (this) {
            // No view depends on bit 1. notifyClick reads the listener field at click time, so a
            // new listener takes effect without redrawing anything.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setReplay(ReplayContent replay) {
        this.replay = replay;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        boolean playing;
        long dirtyFlags2;
        Drawable icon;
        String str;
        String title;
        String elapsedTime;
        long dirtyFlags3;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReplayContent replayContent = this.replay;
        // Mask 6 is replay(2)|full(4). A null replay gives null texts and the play icon, because
        // playing stays false.
        if ((dirtyFlags2 & 6) != 0) {
            if (replayContent != null) {
                title = replayContent.title;
                playing = replayContent.isPlaying;
                // Rebuilt on every pass through the application object from
                // RVAApplication.getInstance(): the date is formatted by UiUtils.formatElapsedTime
                // and inserted into the home_info_elapsed_time string.
                elapsedTime = RVAApplication.getInstance().getString(R.string.home_info_elapsed_time, app.core.ui.view.util.UiUtils.formatElapsedTime(replayContent.date));
                // The description string is later written into durationView.
                str = replayContent.description;
            } else {
                elapsedTime = null;
                title = null;
                playing = false;
                str = null;
            }
            if ((dirtyFlags2 & 6) != 0) {
                if (playing) {
                    dirtyFlags3 = dirtyFlags2 | 16;
                } else {
                    dirtyFlags3 = dirtyFlags2 | 8;
                }
                dirtyFlags2 = dirtyFlags3;
            }
            // Example: isPlaying true loads ic_pause_plain and false loads ic_play_plain. Both are
            // resolved with the image view's context so the drawable follows that context's theme.
            if (playing) {
                icon = AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_pause_plain);
            } else {
                icon = AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.ic_play_plain);
            }
        } else {
            icon = null;
            str = null;
            elapsedTime = null;
            title = null;
        }
        if ((dirtyFlags2 & 6) != 0) {
            this.imageView.setImageDrawable(icon);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.dateView, elapsedTime);
            TextViewBindingAdapter.setText(this.durationView, str);
        }
        if ((dirtyFlags2 & 4) != 0) {
            // The listener is set once per full pass. Later replay changes reuse it because
            // notifyClick reads replay and listener at click time.
            app.util.CoroutineUtils.setOnClick(this.imageView, this.clickCallback);
        }
    }

    @Override
    public final void notifyClick(int sourceId, View view) {
        AlertCallback alertCallback = this.listener;
        ReplayContent replayContent = this.replay;
        // Without a listener the click does nothing. Otherwise the replay, which may be null, is
        // passed with false as the second argument.
        boolean z = alertCallback != null;
        if (z) {
            alertCallback.onReplayAction(replayContent, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.listener values are cast to AlertCallback and BR.replay values to ReplayContent. A
        // wrong type throws ClassCastException, and unknown ids return false.
        if (BR.listener == variableId) {
            setListener((AlertCallback) variable);
        } else if (BR.replay == variableId) {
            setReplay((ReplayContent) variable);
        } else {
            return false;
        }
        return true;
    }
}
