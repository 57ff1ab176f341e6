/*
 * Holds the mini-player layout's views and three bindable values: a RequestManager, an Integer
 * progress and a MediaInfo. Concrete subclasses implement the setters that fill these. The
 * constructor stores the button, images, seek bar and text views after handing the component, root
 * and local field count to ViewDataBinding. Only mediaInfo is protected; callers read it through
 * getMediaInfo.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.MediaInfo;
import com.lanrilor.ui.shared.view.CustomImageButton;

public abstract class MiniPlayerBinding extends ViewDataBinding {

    public final CustomImageButton playPauseButton;

    public final AppCompatImageView artImage;

    public final AppCompatImageView shareImage;

    public final AppCompatSeekBar seekBar;

    public final AppCompatTextView titleText;

    public final AppCompatTextView artistText;

    public final AppCompatTextView currentTimeText;

    public final AppCompatTextView durationText;

    public final AppCompatTextView albumText;

    public final AppCompatTextView lyricsText;

    /**
     * Typed RequestManager despite its name; null until a subclass assigns it.
     */
    public RequestManager viewModel;

    protected MediaInfo mediaInfo;

    /**
     * Boxed, so it can be null when no progress has been set.
     */
    public Integer progress;

    public MiniPlayerBinding(final Object bindingComponent, final View root, final int localFieldCount, final CustomImageButton playPauseButton, final CardView cardView, final AppCompatImageView artImage, final AppCompatImageView shareImage, final AppCompatSeekBar seekBar, final AppCompatTextView titleText, final AppCompatTextView artistText, final AppCompatTextView currentTimeText, final AppCompatTextView durationText, final AppCompatTextView albumText, final AppCompatTextView lyricsText) {
        super(bindingComponent, root, localFieldCount);

        this.playPauseButton = playPauseButton;

        this.artImage = artImage;

        this.shareImage = shareImage;

        this.seekBar = seekBar;

        this.titleText = titleText;

        this.artistText = artistText;

        this.currentTimeText = currentTimeText;

        this.durationText = durationText;

        this.albumText = albumText;

        this.lyricsText = lyricsText;

    }

    public abstract void setRequestManager(RequestManager requestManager);

    public abstract void setProgress(Integer progress);

    public abstract void setMediaInfo(MediaInfo mediaInfo);

    /**
     * Returns whatever a subclass last stored, or null if setMediaInfo has not stored anything
     * yet.
     */
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
