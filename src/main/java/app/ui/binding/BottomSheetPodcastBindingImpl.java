/*
 * Fills the podcast bottom sheet from three inputs: a Glide RequestManager kept in the inherited
 * viewModel field, a progress Integer and a MediaInfo. Each setter stores its value, ORs one bit
 * into dirtyFlags under the object lock and asks for a rebind. executeBindings() later takes and
 * clears the bits and updates only the views whose masks those bits hit. Views are looked up once
 * in the constructor through mapBindings(), and that lookup must finish before invalidateAll()
 * schedules the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.CoroutineUtils;
import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.MediaInfo;
import com.lanrilor.ui.shared.view.CustomImageButton;
import com.vinci.radio.R;
import com.vinci.radio.BR;

/**
 * Binds the podcast bottom sheet. Dirty bits: 1 is progress, 2 is media info, 4 is player state,
 * and 8 is the initial bind set by invalidateAll().
 */
public class BottomSheetPodcastBindingImpl extends MiniPlayerBinding {
    /**
     * Maps layout ids to slots 7 to 13 of the bindings array. Slots 0 to 6 are filled by
     * mapBindings() from the views' binding tags.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public final NestedScrollView nestedScroll;
    public final ConstraintLayout root;
    public final AppCompatImageView imageView;
    /**
     * All bits start set. invalidateAll(), called at the end of the constructor, replaces this with the
     * initial-bind bit 8.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndices.put(R.id.imageBottomSheetPodcastClose, 7);
        viewIndices.put(R.id.imageBottomSheetPodcast, 8);
        viewIndices.put(R.id.textBottomSheetPodcastElapsedTime, 9);
        viewIndices.put(R.id.textBottomSheetPodcastDuration, 10);
        viewIndices.put(R.id.imageBottomSheetPodcastFavorite, 11);
        viewIndices.put(R.id.textBottomSheetPodcastFavorite, 12);
        viewIndices.put(R.id.btnBottomSheetPodcastControl, 13);
    }

    public BottomSheetPodcastBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Fourteen slots cover indices 0 to 13. The private constructor casts each slot to the
        // view type the layout holds there.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, viewIndices));
    }

    private BottomSheetPodcastBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CustomImageButton) bindings[13], (CardView) bindings[8], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[11], (AppCompatSeekBar) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        this.nestedScroll = (NestedScrollView) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings() matched. The same is
        // done for every tag-found view below.
        this.nestedScroll.setTag(null);
        this.root = (ConstraintLayout) bindings[1];
        this.root.setTag(null);
        this.imageView = (AppCompatImageView) bindings[2];
        this.imageView.setTag(null);
        this.seekBar.setTag(null);
        this.titleText.setTag(null);
        this.albumText.setTag(null);
        this.lyricsText.setTag(null);
        // Stores this binding on the root view, so a later lookup of the view's binding returns
        // this instance.
        view.setTag(R.id.dataBinding, this);
        // Bit 8 falls inside every mask in executeBindings() (9, 14, 10 and 8), so the first pass fills every
        // view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Integer progress;
        MediaInfo info;
        // The flags are read and cleared as one step under the lock. A setter that runs during executeBindings()
        // adds its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are copied only after the flags are cleared. A setter that runs after this
        // copy also sets its bit, so the next pass picks up the newer value.
        progress = this.progress;
        info = this.mediaInfo;
        RequestManager playerState = this.viewModel;
        String durationValue = null;
        int progressVal = 0;
        // Mask 9 is progress or the initial bind. A null progress unboxes to 0 through
        // safeUnbox().
        long j = dirtyFlags & 9;
        if (j != 0) {
            progressVal = ViewDataBinding.safeUnbox(progress);
        }
        String tempImage = null;
        String imageValue = null;
        String titleValue = null;
        // Mask 14 covers media info, player state and the initial bind, because the image load
        // needs both the URL and the RequestManager. Example: a lone setRequestManager() leaves
        // dirtyFlags at 4, so 14 & 4 is nonzero and the image reloads, while 10 & 4 is 0 and the
        // texts stay.
        long j2 = 14 & dirtyFlags;
        if (j2 != 0) {
            if (info != null) {
                imageValue = info.imageUrl;
            }
            String format;
            // Mask 10 narrows this to media info or the initial bind, and only then are the text
            // values read. The artist is the single argument to the bottom_sheet_podcast_animator
            // format string and is null when info is null.
            if ((dirtyFlags & 10) != 0) {
                CharSequence charSequence;
                if (info != null) {
                    charSequence = info.artist;
                    durationValue = info.title;
                    titleValue = info.description;
                } else {
                    charSequence = null;
                }
                format = String.format(this.albumText.getResources().getString(R.string.bottom_sheet_podcast_animator), new Object[]{charSequence});
            } else {
                format = null;
            }
            // After these three assignments, tempImage holds the image URL, imageValue the
            // description and titleValue the formatted artist text, while durationValue keeps the
            // title. The setters below use them in that arrangement.
            tempImage = imageValue;
            imageValue = titleValue;
            titleValue = format;
        }
        if ((dirtyFlags & 8) != 0) {
            // Runs once per invalidateAll() and passes root to the insets helper with only the
            // last flag set.
            CoroutineUtils.applyWindowInsets(this.root, false, false, false, true);
        }
        if (j2 != 0) {
            // With no info the URL is null and the placeholder_podcast drawable goes along with
            // it. The RequestManager is null until it is set.
            CoroutineUtils.loadImage(this.imageView, tempImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.placeholder_podcast), playerState);
        }
        if (j != 0) {
            // The progress value becomes the seek bar's maximum, so setProgress(120) gives a
            // maximum of 120.
            this.seekBar.setMax(progressVal);
        }
        if ((dirtyFlags & 10) != 0) {
            // titleText shows the description, albumText the formatted artist string and
            // lyricsText the title.
            TextViewBindingAdapter.setText(this.titleText, imageValue);
            TextViewBindingAdapter.setText(this.albumText, titleValue);
            TextViewBindingAdapter.setText(this.lyricsText, durationValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial-bind bit until the first pass has
            // run.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops pending setter bits. This loses nothing, because
            // bit 8 alone already selects every block in executeBindings().
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change events arrive
        // here.
        return false;
    }

    @Override
    public void setRequestManager(RequestManager playerState) {
        this.viewModel = playerState;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // The number passed to notifyPropertyChanged() is the variable's property id. The dirty
        // bit is set before requestRebind(), so the scheduled pass sees it.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setProgress(Integer progress) {
        this.progress = progress;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes by generated BR id, and BR.glide goes to setRequestManager(). Returning false
        // tells the caller the variable is not part of this layout. A value of the wrong type
        // fails its cast with a ClassCastException.
        if (BR.glide == variableId) {
            setRequestManager((RequestManager) variable);
        } else if (BR.progress == variableId) {
            setProgress((Integer) variable);
        } else if (BR.mediaInfo == variableId) {
            setMediaInfo((MediaInfo) variable);
        } else {
            return false;
        }
        return true;
    }
}
