/*
 * Abstract binding for a screen with a back button, toolbar, header and footer images, progress
 * bar, list and three text views. It is tied to a MusicPlaylistsViewModel presenter and a Glide
 * RequestManager. The constructor stores the views in public final fields, subclasses implement
 * setGlide and setPresenter, and the static bind attaches the matching binding to a view inflated
 * from the fragment_music layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.music.playlists.MusicPlaylistsViewModel;
import com.bumptech.glide.RequestManager;
import com.lanrilor.ui.shared.view.CustomImageButton;
import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class ScreenToolbarBinding extends ViewDataBinding {
    public static final int NONE = 0;

    public MusicPlaylistsViewModel presenter;

    /**
     * Views are stored under new names. For example, button becomes backButton, recyclerViewBar
     * becomes recyclerView, appCompatTextView becomes subtitleText and trackToolbar becomes
     * toolbar.
     */
    public ScreenToolbarBinding(Object childViewBinding, View root, int indexInSparseIntArray, CustomImageButton button, AppCompatImageView header, AppCompatImageView footerImage, CustomProgressBar progressBar, RecyclerView recyclerViewBar, AppCompatTextView titleTextView, AppCompatTextView appCompatTextView, AppCompatTextView emptyTextView, CustomToolbar trackToolbar, View emptyToolbar, View contentView) {
        super(childViewBinding, root, indexInSparseIntArray);
        this.backButton = button;
        this.headerImage = header;
        this.footerImage = footerImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerViewBar;
        this.titleText = titleTextView;
        this.subtitleText = appCompatTextView;
        this.emptyText = emptyTextView;
        this.toolbar = trackToolbar;
    }

    /**
     * Left unset here; a concrete binding fills it through setGlide.
     */
    protected RequestManager glide;
    public final CustomImageButton backButton;
    public final AppCompatImageView headerImage;
    public final AppCompatImageView footerImage;
    public final CustomProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView emptyText;
    public final CustomToolbar toolbar;


    public abstract void setGlide(RequestManager glide);

    public abstract void setPresenter(MusicPlaylistsViewModel presenter);

    /**
     * Returns the field directly with no null check, so callers get null before glide has been
     * set.
     */
    public RequestManager getGlide() {
        return glide;
    }

    /**
     * Binds with the default DataBindingComponent and the fragment_music layout id. The result is
     * cast, so the view must come from a layout whose generated binding is this type.
     */
    public static ScreenToolbarBinding bind(View view) {
        return (ScreenToolbarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_music);
    }
}
