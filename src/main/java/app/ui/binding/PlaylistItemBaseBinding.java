/*
 * Declares the data-binding base for one music playlist item. It holds the item's image and title
 * views and three bindable inputs: the playlist, a PlaylistCallback and a Glide RequestManager.
 * inflate builds the item_music_playlists layout through the default binding component. A
 * generated subclass implements the three abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.callbacks.PlaylistCallback;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.music.MusicPlaylist;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class PlaylistItemBaseBinding extends ViewDataBinding {

    public static final int INVALID_ID = 0;

    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView titleText;

    @Bindable
    public MusicPlaylist playlist;

    @Bindable
    public PlaylistCallback viewModel;

    @Bindable
    public RequestManager glide;

    /**
     * Hands the component, root and observed-field count to ViewDataBinding; only the image and
     * title views are kept as final fields.
     */
    public PlaylistItemBaseBinding(
            @Nullable final Object bindingComponent,
            @NonNull final View root,
            final int localFieldCount,
            @NonNull final AppCompatImageView imageView,
            @NonNull final CardView layoutTitle,
            @NonNull final AppCompatTextView titleText) {

        super(
                bindingComponent,
                root,
                localFieldCount
        );

        this.imageView = imageView;
        this.titleText = titleText;
    }

    public abstract void setGlide(@Nullable final RequestManager p0);

    public abstract void setViewModel(@Nullable final PlaylistCallback p0);

    public abstract void setPlaylist(@Nullable final MusicPlaylist p0);

    /**
     * When attachToRoot is true the inflated item is added to root at once. The generic return of
     * inflateInternal lets the result be returned as this type without an explicit cast.
     */
    public static PlaylistItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_music_playlists, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
