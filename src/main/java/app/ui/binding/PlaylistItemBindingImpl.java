/*
 * Binds one playlist row. A MusicPlaylist supplies the title and either an image URL or a cover
 * bitmap, a Glide RequestManager loads the image, and a PlaylistCallback receives row clicks. Each
 * setter stores its value, sets a dirty bit and requests a rebind; executeBindings takes and
 * clears the bits and updates only the affected views. No input here is observed, so a change
 * inside a playlist object shows only after setPlaylist or invalidateAll.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callbacks.PlaylistCallback;
import app.ui.listeners.ClickListener;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.music.MusicPlaylist;
import com.vinci.radio.R;
import com.vinci.radio.BR;

public class PlaylistItemBindingImpl extends PlaylistItemBaseBinding implements ClickListener.ClickCallback {

    /**
     * The image container has no binding expressions and gets slot 3 of the four-slot array.
     */
    public static final SparseIntArray sViewIds;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener mCallback;
    /**
     * Pending bits: 1 glide, 2 playlist, 4 view model, 8 full rebind; guarded by
     * synchronized(this).
     */
    public long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.imageItemPlaylistsContainer, 3);
    }

    public PlaylistItemBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewIds));
    }

    private PlaylistItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // 0 observed fields, which matches onFieldChange returning false.
        super(component, view, 0, (AppCompatImageView) bindings[1], (CardView) bindings[3], (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String nullableImageUrl;
        long dirtyFlags;
        Bitmap nullableCoverImage;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RequestManager nullableGlide = this.glide;
        String nullableTitle = null;
        MusicPlaylist nullablePlaylist = this.playlist;
        // 11 covers glide, playlist or a full rebind, the inputs of the image load. The title
        // needs only 10, so a glide-only change (bit 1) reloads the image but leaves the title
        // alone.
        if ((dirtyFlags & 11) != 0) {
            if (nullablePlaylist != null) {
                nullableCoverImage = nullablePlaylist.coverBitmap;
                nullableImageUrl = nullablePlaylist.imageUrl;
            } else {
                nullableImageUrl = null;
                nullableCoverImage = null;
            }
            if ((dirtyFlags & 10) != 0 && nullablePlaylist != null) {
                nullableTitle = nullablePlaylist.title;
            }
        } else {
            nullableTitle = null;
            nullableImageUrl = null;
            nullableCoverImage = null;
        }
        if ((dirtyFlags & 11) != 0) {
            // Passes the URL, the bitmap, two placeholder drawables and the Glide manager to
            // CoroutineUtils.loadImageOrBitmap; with no playlist, both the URL and the bitmap are
            // null.
            app.util.CoroutineUtils.loadImageOrBitmap(this.imageView, nullableImageUrl, nullableCoverImage, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.placeholder_music), AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.playlist_cover_placeholder), nullableGlide);
        }
        // Bit 8 comes only from invalidateAll, so the click listener is attached once per full
        // rebind.
        if ((dirtyFlags & 8) != 0) {
            app.util.CoroutineUtils.setOnClick(this.rootLayout, this.mCallback);
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.titleText, nullableTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (!(this.mDirtyFlags == 0)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public void setGlide(RequestManager glideRequests) {
        this.glide = glideRequests;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setViewModel(PlaylistCallback playlistCallback) {
        this.viewModel = playlistCallback;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override  // app.ui.listeners.ClickListener$ClickCallback
    public final void notifyClick(int i, View view) {
        // Playlist and callback are read when the click happens. Without a callback the click is
        // dropped, but a null playlist is still passed on.
        MusicPlaylist playlist = this.playlist;
        PlaylistCallback presenter = this.viewModel;
        if (!(presenter != null)) {
            return;
        }
        presenter.onPlaylistSelected(playlist);
    }

    @Override
    public void setPlaylist(MusicPlaylist musicPlaylist) {
        this.playlist = musicPlaylist;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.viewModel and BR.listener both route to setViewModel, so either variable name sets
        // the click callback; other ids return false.
        if (BR.glide == variableId) {
            setGlide((RequestManager) variable);
        } else if (BR.viewModel == variableId || BR.listener == variableId) {
            setViewModel((PlaylistCallback) variable);
        } else if (BR.playlist == variableId) {
            setPlaylist((MusicPlaylist) variable);
        } else {
            return false;
        }
        return true;
    }
}
