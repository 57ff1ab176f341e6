/*
 * Binds one Content item to a card. executeBindings fills three text views, the play or pause icon
 * and a title flag from the content, and a click on the image reports the content to the bound
 * InfoCallback. setContent, setContentViewModel and invalidateAll set dirty bits 0x1, 0x2 and 0x4
 * under the object lock and schedule a rebind. No LiveData is observed, so only these setters
 * cause rebinds.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listeners.ClickListener;
import app.callbacks.InfoCallback;
import app.core.ui.view.util.UiUtils;
import app.util.CoroutineUtils;
import com.lanrilor.RVAApplication;
import com.lanrilor.data.model.info.Content;
import com.vinci.radio.R;
import kotlin.jvm.internal.Intrinsics;
import com.vinci.radio.BR;

public class ContentItemBinding2 extends ContentItemBinding implements ClickListener.ClickCallback {
    public final View.OnClickListener mCallback57;
    public final CardView mboundView0;
    /**
     * Bit 0x1 is the content, 0x2 the listener and 0x4 a full invalidation. Bits 0x8 and 0x10
     * exist only in the local copy inside executeBindings, recording isPlaying false and true.
     */
    public long mDirtyFlags = -1;

    public ContentItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 6 slots with no extra id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ContentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);

        AppCompatImageView appCompatImageView = imageView;
        appCompatImageView.setTag((Object) null);
        CardView cardView = (CardView) bindings[0];
        mboundView0 = cardView;
        cardView.setTag((Object) null);
        AppCompatTextView appCompatTextView = titleText;
        appCompatTextView.setTag((Object) null);
        AppCompatTextView appCompatTextView2 = descriptionText;
        appCompatTextView2.setTag((Object) null);
        AppCompatTextView appCompatTextView3 = actionText;
        appCompatTextView3.setTag((Object) null);
        footerText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // The click listener is created once here and attached to the image only in a
        // full-invalidation pass.
        mCallback57 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setContent(Content content) {
        this.content = content;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void setContentViewModel(InfoCallback contentViewModel) {
        this.contentViewModel = contentViewModel;
        synchronized (this) {
            // Bit 0x2 selects no group in executeBindings, because notifyClick reads
            // contentViewModel at click time. A new listener therefore needs no view update.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Content content = this.content;
        String description = null;
        Drawable imageDrawable = null;
        // The value 5 combines the content bit and invalidation; a listener change alone skips all
        // text and image work.
        long contentFlags = dirtyFlags & 5L;
        String title;
        String elapsedTime;
        boolean hideTitle;
        if (contentFlags != 0L) {
            boolean isLastInfo;
            boolean isPlaying;
            if (content != null) {
                title = content.title;
                isPlaying = content.isPlaying;
                // The elapsed text comes from an app string resource formatted with the content's
                // date. checkNotNullExpressionValue throws if getString returns null.
                elapsedTime = RVAApplication.getInstance().getString(R.string.home_info_elapsed_time, UiUtils.formatElapsedTime(content.date));
                Intrinsics.checkNotNullExpressionValue(elapsedTime, "RVAApplication.getInstan\u2026lapsedTimeFromDate(date))");
                isLastInfo = content.isLastInfo;
                description = content.description;
            } else {
                // With no content, every text is null and isPlaying is false, so the play icon is
                // still loaded.
                isLastInfo = false;
                title = null;
                elapsedTime = null;
                isPlaying = false;
            }
            if (contentFlags != 0L) {
                dirtyFlags |= isPlaying ? 16L : 8L;
            }
            Context context;
            int drawableRes;
            // A playing item gets the pause drawable and any other item the play drawable. Both
            // are resolved against the image view's context.
            if (isPlaying) {
                context = imageView.getContext();
                drawableRes = R.drawable.ic_pause_plain_blue;
            } else {
                context = imageView.getContext();
                drawableRes = R.drawable.ic_play_plain;
            }
            imageDrawable = AppCompatResources.getDrawable(context, drawableRes);
            // The title view's flag is the negation of isLastInfo: true for every item except the
            // one marked last.
            hideTitle = !isLastInfo;
        } else {
            description = null;
            title = null;
            elapsedTime = null;
            hideTitle = false;
        }
        if ((5L & dirtyFlags) != 0L) {
            imageView.setImageDrawable(imageDrawable);
            CoroutineUtils.setVisible(titleText, hideTitle);
            // The title goes to descriptionText, the elapsed text to actionText and the
            // description to footerText.
            TextViewBindingAdapter.setText(descriptionText, title);
            TextViewBindingAdapter.setText(actionText, elapsedTime);
            TextViewBindingAdapter.setText(footerText, description);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // The click listener is attached only on full invalidation, since it reads the content
            // and the listener at click time.
            CoroutineUtils.setOnClick(imageView, mCallback57);
        }
    }

    @Override
    public final void notifyClick(int callbackFieldId, View view) {
        // Passes the current content, which may be null, along with false. With no listener bound,
        // the click does nothing.
        Content content = this.content;
        InfoCallback contentViewModel = this.contentViewModel;
        if (contentViewModel != null) {
            contentViewModel.onInfoAction(content, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, which is in both masks executeBindings tests, so the next pass redoes
            // the texts, the icon and the click listener.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts info and listener; any other id returns false.
        if (BR.info == variableId) {
            setContent((Content) variable);
        } else if (BR.listener == variableId) {
            setContentViewModel((InfoCallback) variable);
        } else {
            return false;
        }
        return true;
    }
}
