/*
 * Abstract data-binding base for an expanded player screen. The constructor passes the owner, root
 * view and count to ViewDataBinding, then stores twelve of the passed views in public final
 * fields. Concrete subclasses implement the two abstract setters that supply the HomeViewModel and
 * the Glide RequestManager. Callers reach the views through these fields and bind data through the
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.HomeViewModel;
import com.bumptech.glide.RequestManager;
import com.lanrilor.ui.shared.view.CustomImageButton;

public abstract class ExpandedPlayerBinding extends ViewDataBinding {

    /**
     * Parameters are assigned to differently named fields, so match views by this mapping rather
     * than by name. For example, logoApp becomes headerImage, coverImage becomes playButton,
     * queueLayout becomes emptyLayout and durationTime becomes retryButton.
     */
    public ExpandedPlayerBinding(Object childViewBinding, View root, int indexInSparseIntArray,  CustomImageButton close, AppCompatImageView imageView, AppCompatImageView logoApp, AppCompatImageView coverImage, AppCompatImageView avatarImage,AppCompatImageView playerShare,LinearLayout controls,LinearLayout controlsVip,LinearLayout queueLayout,LinearLayout queueLayoutVip, NestedScrollView layoutScrollView,RecyclerView recycleViewList,RecyclerView recycleViewList2, RelativeLayout relativeArtistInfo, AppCompatTextView audioTitle,AppCompatTextView audioTitle2,AppCompatTextView trackTitle, AppCompatTextView trackArtist,AppCompatTextView trackInfo,AppCompatTextView trackInfo2, AppCompatTextView durationTime,AppCompatTextView durationTime2) {
        // ViewDataBinding must be constructed first. Its third argument is the number of
        // observable local fields the base class tracks for this binding.
        super(childViewBinding, root, indexInSparseIntArray);
        this.closeButton = close;
        this.headerImage = logoApp;
        this.playButton = coverImage;
        this.toggleImage = avatarImage;
        this.infoButton = playerShare;
        this.menuButton = controls;
        this.emptyLayout = queueLayout;
        this.historyLayout = recycleViewList;
        this.podcastsLayout = recycleViewList2;
        this.titleText = trackTitle;
        this.nameText = trackArtist;
        this.retryButton = durationTime;

    }

    /**
     * Filled by the concrete binding's setViewModel and setRequestManager.
     */
    public HomeViewModel viewModel;
    public RequestManager requestManager;

    public final CustomImageButton closeButton;
    public final AppCompatImageView headerImage;
    public final AppCompatImageView playButton;
    public final AppCompatImageView toggleImage;
    public final AppCompatImageView infoButton;
    public final LinearLayout menuButton;
    public final LinearLayout emptyLayout;
    public final RecyclerView historyLayout;
    public final RecyclerView podcastsLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView retryButton;


    /**
     * Supplies the Glide RequestManager that the concrete binding uses. The implementation decides
     * when it is stored and whether a rebind follows.
     */
    public abstract void setRequestManager(RequestManager requestManager);

    /**
     * Entry point for attaching the HomeViewModel. Until a subclass implementation runs, the
     * public viewModel field stays null.
     */
    public abstract void setViewModel(HomeViewModel viewModel);
}
