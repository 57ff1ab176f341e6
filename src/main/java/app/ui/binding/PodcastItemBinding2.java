/*
 * Binds one podcast row: the podcast's image, favorite icon and two text fields, a divider whose
 * visibility follows a separate favorite flag, and two clickable views that report to a
 * PodcastCallback. Four setters each store a value, set one dirty bit and request a rebind.
 * executeBindings takes and clears the bits and uses bit masks to redo only the work whose inputs
 * changed. Clicks arrive at notifyClick through ClickListener objects, which read the current
 * podcast and handler at that moment.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.CoroutineUtils;
import app.callbacks.PodcastCallback;
import app.ui.listeners.ClickListener;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.home.podcast.PodcastContent;
import com.vinci.radio.R;
import com.vinci.radio.BR;

public class PodcastItemBinding2 extends PodcastCardBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The two ids without binding expressions take slots 7 and 8 of the nine-slot array.
        sViewsWithIds.put(R.id.imageItemHomePodcast, 7);
        sViewsWithIds.put(R.id.textItemHomePodcastDetails, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * divider (slot 6) is a separate view from the superclass's dividerView (slot 5): divider
     * takes clicks, while dividerView's visibility follows the favorite flag.
     */
    @NonNull
    public final View divider;
    public final View.OnClickListener artworkClickListener;
    public final View.OnClickListener dividerClickListener;

    public PodcastItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private PodcastItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[5]
                );
        this.artwork.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.dividerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The numbers 1 and 2 are the sourceId values handled in notifyClick: 1 for the artwork, 2
        // for the divider.
        artworkClickListener = new ClickListener(this, 1);
        dividerClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits are 0x1 favorite, 0x2 click handler, 0x4 podcast, 0x8 request manager and
                // 0x10 full rebind; no mask in executeBindings tests 0x2, because the handler is
                // only read when a click happens.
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
    public void setPodcast(@Nullable PodcastContent Podcast) {
        this.mPodcast = Podcast;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable PodcastCallback ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
    @Override
    public void setFavorite(@Nullable Boolean Favorite) {
        this.mFavorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
    @Override
    public void setRequestManager(@Nullable RequestManager RequestManager) {
        this.mRequestManager = RequestManager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean favorite = mFavorite;
        com.lanrilor.data.model.home.podcast.PodcastContent podcast = mPodcast;
        RequestManager requestManager = mRequestManager;

        boolean podcastIsFavoriteOn = false;
        int favoriteVisibility;
        if ((dirtyFlags & 0x11) != 0) {
            // safeUnbox maps a null Boolean to false, so an unset favorite leaves the divider
            // visible.
            boolean androidxDatabindingViewDataBindingSafeUnboxFavorite = ViewDataBinding.safeUnbox(favorite);
            if ((dirtyFlags & 0x11) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxFavorite) {
                        // These higher bits are set only in the local copy to record the branch
                        // taken; mDirtyFlags never receives them.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // a favorite item hides the divider but keeps its space
            favoriteVisibility = androidxDatabindingViewDataBindingSafeUnboxFavorite ? View.INVISIBLE : 0;
        }
        else {
            // The value is only applied under mask 0x11, so this branch's 0 is never written to
            // the view.
            favoriteVisibility = 0;
        }

        java.lang.String podcastDuration;
        java.lang.String podcastTitle;
        Drawable podcastFavoriteDrawable;
        java.lang.String podcastFullImageUrl;
        // Mask 0x1c covers a podcast change, a request manager change or a full rebind, which are
        // all the inputs the image load needs.
        if ((dirtyFlags & 0x1c) != 0) {
            if ((dirtyFlags & 0x14) != 0) {
                // A null podcast gives null texts and leaves isFavoriteOn false, so the icon falls
                // back to ic_favorites_off.
                if (podcast != null) {
                    podcastDuration = podcast.duration;
                    podcastIsFavoriteOn = podcast.isFavoriteOn;
                    podcastTitle = podcast.title;
                }
                else {
                    podcastDuration = null;
                    podcastTitle = null;
                }
                if ((dirtyFlags & 0x14) != 0) {
                    if (podcastIsFavoriteOn) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // The drawable is looked up from the artwork's context on each podcast change.
                podcastFavoriteDrawable = podcastIsFavoriteOn
                        ? AppCompatResources.getDrawable(this.artwork.getContext(), R.drawable.ic_favorites_on)
                        : AppCompatResources.getDrawable(this.artwork.getContext(), R.drawable.ic_favorites_off);
            }
            else {
                podcastFavoriteDrawable = null;
                podcastDuration = null;
                podcastTitle = null;
            }
            // This is read outside the 0x14 block because a request manager change alone (bit 0x8)
            // still needs the current image URL.
            podcastFullImageUrl = podcast != null ? podcast.fullImageUrl : null;
        }
        else {
            podcastFullImageUrl = null;
            podcastFavoriteDrawable = null;
            podcastDuration = null;
            podcastTitle = null;
        }

        // Example: setRequestManager alone sets 0x8, so 0x14 fails and the text and icon keep
        // their values even though the locals above are null; only the image block at 0x1c runs.
        if ((dirtyFlags & 0x14) != 0) {
            this.artwork.setImageDrawable(podcastFavoriteDrawable);
            TextViewBindingAdapter.setText(this.titleView, podcastDuration);
            TextViewBindingAdapter.setText(this.subtitleView, podcastTitle);
        }
        if ((dirtyFlags & 0x10) != 0) {
            // Listeners are attached only on a full rebind and stay in place afterwards.
            CoroutineUtils.setOnClick(this.artwork, this.artworkClickListener);
            CoroutineUtils.setOnClick(this.divider, this.dividerClickListener);
        }
        if ((dirtyFlags & 0x1c) != 0) {
            ImageView imageView = this.mboundView1;
            // The placeholder_podcast drawable and the current RequestManager, which may be null,
            // go to the loader together with the URL.
            CoroutineUtils.loadImage(imageView, podcastFullImageUrl, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.placeholder_podcast), requestManager);
        }
        if ((dirtyFlags & 0x11) != 0) {
            // Example: setFavorite(true) sets 0x1, so 0x11 matches and dividerView becomes
            // INVISIBLE, while the image and texts are left alone.
            this.dividerView.setVisibility(favoriteVisibility);
        }
    }

    @Override
    public final void notifyClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The podcast and handler are read when the click happens; with no handler the
                // click is dropped, while a null podcast is still passed on.
                com.lanrilor.data.model.home.podcast.PodcastContent podcast = mPodcast;
                PodcastCallback podcastClickHandler = mClickHandler;
                if (podcastClickHandler != null) {
                    podcastClickHandler.onPodcastChanged(podcast);
                }
                break;
            }
            case 2: {
                com.lanrilor.data.model.home.podcast.PodcastContent podcast = mPodcast;
                PodcastCallback podcastClickHandler1 = mClickHandler;
                if (podcastClickHandler1 != null) {
                    podcastClickHandler1.onPodcastSelected(podcast);
                }
                break;
            }
        }
    }
    // one bit per changed variable; -1 marks everything as changed
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.listener maps to the click handler, BR.isFavorite to the favorite flag and BR.glide
        // to the request manager; other ids return false.
        if (BR.podcast == variableId) {
            setPodcast((PodcastContent) variable);
        } else if (BR.listener == variableId) {
            setClickHandler((PodcastCallback) variable);
        } else if (BR.isFavorite == variableId) {
            setFavorite((Boolean) variable);
        } else if (BR.glide == variableId) {
            setRequestManager((RequestManager) variable);
        } else {
            return false;
        }
        return true;
    }
}
