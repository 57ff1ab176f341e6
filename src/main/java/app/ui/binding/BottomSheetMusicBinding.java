/*
 * Binds a music track, a playlist and a Glide RequestManager to the music bottom sheet's views.
 * Each setter stores its value, sets one dirty bit under the object lock and asks for a rebind.
 * executeBindings later snapshots and clears the bits, then updates only the views whose inputs
 * changed. The album image is loaded from the track's URL or bitmap through the Glide instance,
 * the playlist title goes to elapsedText and the track name to durationText. Window insets are
 * applied to the root only on a full invalidate.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.music.MusicPlaylist;
import com.lanrilor.data.model.music.MusicTrack;
import com.lanrilor.ui.shared.view.CustomImageButton;
import com.vinci.radio.R;
import com.vinci.radio.BR;

/**
 * Binding for the music bottom sheet. Dirty bits: 0x1 track, 0x2 glide, 0x4 playlist, 0x8 full
 * invalidate. Each masked check below re-runs a block only when one of its inputs changed.
 */
public class BottomSheetMusicBinding extends MusicPlayerBinding {
    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slots 0 to 4 are left for
     * the views the layout tags for binding, which is why the ids start at 5 and the array size
     * passed below is 19.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final AppCompatImageView albumImage;
    public long mDirtyFlags;
    public final NestedScrollView scrollView;
    public final ConstraintLayout rootView;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseArray;
        sparseArray.put(R.id.viewBottomSheetMusic, 5);
        VIEWS_WITH_IDS.put(R.id.imageBottomSheetMusicParams, 6);
        VIEWS_WITH_IDS.put(R.id.containerBottomSheetMusic, 7);
        VIEWS_WITH_IDS.put(R.id.imageBottomSheetMusicClose, 8);
        VIEWS_WITH_IDS.put(R.id.imageBottomSheetMusic, 9);
        VIEWS_WITH_IDS.put(R.id.seekBottomSheetMusic, 10);
        VIEWS_WITH_IDS.put(R.id.textBottomSheetMusicElapsedTime, 11);
        VIEWS_WITH_IDS.put(R.id.textBottomSheetMusicDuration, 12);
        VIEWS_WITH_IDS.put(R.id.imageBottomSheetMusicPrevious, 13);
        VIEWS_WITH_IDS.put(R.id.imageBottomSheetMusicControl, 14);
        VIEWS_WITH_IDS.put(R.id.imageBottomSheetMusicNext, 15);
        VIEWS_WITH_IDS.put(R.id.btnBottomSheetMusicOpenApp, 16);
        VIEWS_WITH_IDS.put(R.id.btnBottomSheetMusicShowPlaylists, 17);
        VIEWS_WITH_IDS.put(R.id.headerGroup, 18);
    }

    /**
     * mapBindings walks the inflated hierarchy once and returns the 19 views indexed as above. The
     * private constructor then casts each slot to the type the superclass expects.
     */
    public BottomSheetMusicBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, VIEWS_WITH_IDS));
    }

    private BottomSheetMusicBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CustomImageButton) bindings[16], (CustomImageButton) bindings[17], (ConstraintLayout) bindings[7], (Group) bindings[18], (CardView) bindings[9], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[13], (AppCompatSeekBar) bindings[10], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (View) bindings[5]);
        // Replaced by invalidateAll at the end of the constructor, so the first rebind runs with
        // only the full-invalidate bit set.
        this.mDirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        // Clears the tag mapBindings used to locate this view; the root then carries the binding
        // under R.id.dataBinding instead.
        this.scrollView.setTag(null);
        this.rootView = (ConstraintLayout) bindings[1];
        this.rootView.setTag(null);
        this.albumImage = (AppCompatImageView) bindings[2];
        this.albumImage.setTag(null);
        this.elapsedText.setTag(null);
        this.durationText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets only bit 0x8, which every masked check in executeBindings includes, so the first
        // pass fills every bound view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so a bit set by another
        // thread is not missed.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone is enough when each block's mask includes
            // it.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered for this binding, so a field change never marks it
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        String title;
        String url;
        String track;
        Bitmap bitmap;
        // Snapshot and clear happen under the lock. A setter that runs after this point sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Reads the variables once so the whole pass works from one set of values, even if a
        // setter replaces them midway.
        MusicTrack newTrack = this.track;
        RequestManager glide = this.glide;
        MusicPlaylist newPlaylist = this.playlist;

        track = null;
        url = null;
        bitmap = null;
        // 0xB covers track, glide or full invalidate, because the image depends on both the
        // track and the glide.
        boolean callToAction = (flags & 0xBL) != 0;
        if (callToAction) {
            // With a null track, url and bitmap stay null and the loader is called with only the
            // placeholders.
            if (newTrack != null) {
                url = newTrack.imageUrl;
                bitmap = newTrack.imageBitmap;
            }
            // 0x9 leaves out the glide bit, so a glide change alone does not re-read the
            // name.
            if ((flags & 9) != 0 && newTrack != null) {
                track = newTrack.name;
            }
        }

        title = null;
        // 0xC is the playlist bit plus full invalidate. For example, setPlaylist alone leaves
        // flags at 0x4, so only the title text is rewritten and the image is not reloaded.
        boolean callToAction2 = (flags & 0xCL) != 0;
        if (callToAction2) {
            if (newPlaylist != null) {
                title = newPlaylist.title;
            }
        }

        boolean z = (flags & 0x8L) != 0;
        if (z) {
            // Runs only on a full invalidate, since the insets depend on no bound variable.
            app.util.CoroutineUtils.applyWindowInsets(this.rootView, false, false, false, true);
        }
        if (callToAction) {
            // For example, setGlide alone gives flags 0x2, which passes the 0xB mask, so the image
            // is reloaded with the current track's url and bitmap even though the track did not
            // change.
            app.util.CoroutineUtils.loadImageOrBitmap(this.albumImage, url, bitmap, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.albumImage.getContext(), R.drawable.placeholder_music), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.albumImage.getContext(), R.drawable.playlist_cover_placeholder), glide);
        }
        if (callToAction2) {
            // A null playlist passes null as the text.
            TextViewBindingAdapter.setText(this.elapsedText, title);
        }
        if ((flags & 0x9L) != 0) {
            // Uses the same 0x9 mask as the name read above, so the text is only written in passes
            // where track holds a freshly read name. A glide-only pass leaves the old text in
            // place rather than clearing it to null.
            TextViewBindingAdapter.setText(this.durationText, track);
        }
    }

    @Override
    public void setGlide(RequestManager glide) {
        // The field is written before the dirty bit, so once the bit is seen the new value is
        // already stored. The rebind itself runs later, not inside this call.
        this.glide = glide;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setPlaylist(MusicPlaylist playlist) {
        this.playlist = playlist;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public void setTrack(MusicTrack track) {
        this.track = track;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a generic variable id to the typed setter, and the cast throws ClassCastException
        // if the value has the wrong type. Unknown ids return false without changing any state.
        if (BR.glide == variableId) {
            setGlide((RequestManager) variable);
        } else if (BR.playlist == variableId) {
            setPlaylist((MusicPlaylist) variable);
        } else if (BR.track == variableId) {
            setTrack((MusicTrack) variable);
        } else {
            return false;
        }
        return true;
    }
}
