/*
 * Declares the abstract data-binding base for a music player screen. A subclass extends it by
 * passing every view into the constructor, then applies a playlist, a track and a Glide
 * RequestManager through the three setters. Callers hold the binding and reach the playback
 * buttons, the artwork, the seek bar and the title, artist and time texts directly through its
 * public fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.music.MusicPlaylist;
import com.lanrilor.data.model.music.MusicTrack;
import com.lanrilor.ui.shared.view.CustomImageButton;

/**
 * Base for music player layout bindings. The views reached from code are final fields, assigned
 * once in the constructor. playlist, track and glide start null here, and a subclass decides
 * through the abstract setters how they reach the views.
 */
public abstract class MusicPlayerBinding extends ViewDataBinding {
    /**
     * Glide request manager handed in through setGlide; nothing in this class reads it, so any
     * image loading happens in the subclass.
     */
    public RequestManager glide;
    public MusicPlaylist playlist;
    public MusicTrack track;
    public final CustomImageButton playButton;
    public final CustomImageButton skipButton;
    public final Group controlsGroup;
    public final AppCompatImageView favoriteImage;
    public final AppCompatImageView shareImage;
    public final AppCompatImageView overflowImage;
    public final AppCompatImageView downloadImage;
    public final AppCompatImageView artworkImage;
    public final AppCompatSeekBar progressBar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView artistText;
    public final AppCompatTextView elapsedText;
    public final AppCompatTextView durationText;
    public final View divider;

    /**
     * The subclass must supply the views in this exact parameter order, and _localFieldCount tells
     * ViewDataBinding how many observable slots the subclass may register; the stored views are
     * final, so they cannot be swapped after construction.
     */
    public MusicPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageButton playButton, CustomImageButton skipButton, ConstraintLayout listGroup, Group controlsGroup, CardView artworkCard, AppCompatImageView artworkImage, AppCompatImageView favoriteImage, AppCompatImageView shareImage, AppCompatImageView overflowImage, AppCompatImageView downloadImage, AppCompatSeekBar progressBar, AppCompatTextView titleText, AppCompatTextView artistText, AppCompatTextView elapsedText, AppCompatTextView durationText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.skipButton = skipButton;
        this.controlsGroup = controlsGroup;
        this.artworkImage = artworkImage;
        this.favoriteImage = favoriteImage;
        this.shareImage = shareImage;
        this.overflowImage = overflowImage;
        this.downloadImage = downloadImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.artistText = artistText;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
        this.divider = divider;
    }

    /**
     * Each setter is implemented by the subclass, which decides whether storing the new value also
     * requests a rebind of the views.
     */
    public abstract void setPlaylist(MusicPlaylist playlist);

    public abstract void setTrack(MusicTrack track);

    public abstract void setGlide(RequestManager glide);
}
