/*
 * Binds one podcast list row: title and duration text, a favorite icon chosen from the podcast's
 * flag, a cover image loaded through a Glide request manager, and two click targets. Each setter
 * stores its variable, sets a dirty bit (podcast 0x2, request manager 0x4, handler 0x8) and
 * requests a rebind. executeBindings then applies only the view updates whose masks overlap those
 * bits, with 0x10 meaning a full refresh. Clicks come back through notifyClick, which reads the
 * handler and podcast at the moment of the click.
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
import androidx.databinding.ViewDataBinding;

import app.callbacks.PodcastCallback;
import app.ui.listeners.ClickListener;
import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.home.podcast.PodcastContent;
import com.vinci.radio.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vinci.radio.BR;

public class PodcastItemBindingImpl extends PodcastItemBinding implements ClickListener.ClickCallback {

    /**
     * Maps three view ids to slots 6, 7 and 8 of the nine-slot array that mapBindings builds.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.imageItemHistoryPodcast, 6);
        VIEW_IDS.put(R.id.textItemHistoryPodcastDetails, 7);
        VIEW_IDS.put(R.id.viewItemHistoryPodcastSeparator, 8);
    }

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView imageView;
    public final android.view.View.OnClickListener imageClickListener;
    public final android.view.View.OnClickListener separatorClickListener;
    public final View separatorView;
    /**
     * Bits for pending changes, guarded by this instance's lock; -1 marks everything dirty until
     * invalidateAll sets 0x10.
     */
    public long dirtyFlags = -1L;

    public PodcastItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private PodcastItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CardView) bindings[6],
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2],
                (View) bindings[8]);
        image.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        imageView = (AppCompatImageView) bindings[1];
        imageView.setTag(null);
        separatorView = (View) bindings[5];
        separatorView.setTag(null);
        titleView.setTag(null);
        durationView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each ClickListener carries its source id, 1 for the favorite icon and 2 for the
        // separator, so notifyClick can tell the two apart.
        imageClickListener = new ClickListener(this, 1);
        separatorClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass dirties them again for the next pass and its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PodcastContent podcast = this.podcast;
        RequestManager viewModel = this.viewModel;
        String podcastTitle = null;
        String podcastTitle2 = null;
        boolean podcastIsFavoriteVar = false;
        Drawable imageStatic = null;
        String podcastFullImageUrl = null;

        // 0x16 covers podcast, request manager or full refresh, which are the values that feed the
        // text, the icon or the image load.
        if ((dirtyFlags & 0x16L) != 0) {


                // If only 0x4 is set (a new request manager), this branch is skipped and the else
                // path re-reads just the image URL.
                if ((dirtyFlags & 0x12L) != 0) {
                    if (podcast != null) {
                        podcastTitle = ((PodcastContent)podcast).title;
                        podcastTitle2 = ((PodcastContent)podcast).duration;
                        podcastIsFavoriteVar = ((PodcastContent)podcast).isFavoriteOn;
                        podcastFullImageUrl = ((PodcastContent)podcast).fullImageUrl;
                    }
                    if((dirtyFlags & 0x12L) != 0) {
                        if(podcastIsFavoriteVar) {
                            dirtyFlags |= 0x40L;
                        }
                        else {
                            dirtyFlags |= 0x20L;
                        }
                    }

                    // A true favorite flag gives the on icon; false, which includes a null
                    // podcast, gives the off icon.
                    if(podcastIsFavoriteVar) {
                        imageStatic = AppCompatResources.getDrawable(image.getContext(), R.drawable.ic_favorites_on);
                    } else {
                        imageStatic = AppCompatResources.getDrawable(image.getContext(), R.drawable.ic_favorites_off);
                    }
                } else {
                    if (podcast != null) {
                        podcastFullImageUrl = ((PodcastContent)podcast).fullImageUrl;
                    }
                }
            }


        // Text and icon are applied only when the podcast changed or a full refresh is pending,
        // because the request manager does not affect them.
        if ((dirtyFlags & 0x12L) != 0) {

            image.setImageDrawable(imageStatic);
            TextViewBindingAdapter.setText(titleView, podcastTitle);
            TextViewBindingAdapter.setText(durationView, podcastTitle2);
        }

        // Click listeners are attached only on a full refresh; they read the handler and podcast
        // when clicked, so changing either one needs no rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            app.util.CoroutineUtils.setOnClick(image, imageClickListener);
            app.util.CoroutineUtils.setOnClick(separatorView, separatorClickListener);
        }

        // The image reload runs for 0x16, so swapping the request manager reloads the current URL
        // even when the podcast has not changed.
        if ((dirtyFlags & 0x16L) != 0) {

            // The URL may be null when no podcast is set; a placeholder drawable is always passed
            // with it.
            app.util.CoroutineUtils.loadImage(imageView, podcastFullImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.placeholder_podcast), viewModel);
        }
    }


    @Override
    public void setPodcast(PodcastContent podcast) {
        this.podcast = podcast;
        synchronized (this) {
            // Marks the podcast bit; for example, flags of 0x0 become 0x2, which matches both 0x12
            // and 0x16 on the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing loses no work, because 0x10 alone matches every mask
            // checked in executeBindings.
            dirtyFlags = 0x10L;
        }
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
    public void setHandler(PodcastCallback handler) {
        this.handler = handler;
        synchronized (this) {
            // The handler bit 0x8 appears in none of the masks in executeBindings; the new handler
            // takes effect at the next click.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setViewModel(RequestManager viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void notifyClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        PodcastCallback handler = this.handler;
        boolean handlerJavaLangObjectNull = false;
        PodcastContent podcast = this.podcast;

        // If there is no handler the click is dropped; the podcast passed on may itself be null.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

                // Source 1 (the favorite icon) reports a change and source 2 (the separator)
                // reports a selection; any other id does nothing.
                switch(sourceId) {
                    case 1: {
                        handler.onPodcastChanged(podcast);
                        break;
                    }
                    case 2: {
                        handler.onPodcastSelected(podcast);
                        break;
                    }
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, so the caller knows the variable was
        // not applied.
        if (BR.podcast == variableId) {
            setPodcast((PodcastContent) variable);
        } else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (BR.listener == variableId) {
            setHandler((PodcastCallback) variable);
        } else if (BR.glide == variableId) {
            setViewModel((RequestManager) variable);
        } else {
            return false;
        }
        return true;
    }
}
