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
     * Views arrive by position from the concrete binding, so reordering parameters shifts every
     * view. titleText takes trackTitle, subtitleText trackArtist and durationText durationTime.
     * None of them takes audioTitle or the second variant of a view.
     */
    public ExpandedPlayerBinding(Object childViewBinding, View root, int indexInSparseIntArray,  CustomImageButton close, AppCompatImageView imageView, AppCompatImageView logoApp, AppCompatImageView coverImage, AppCompatImageView avatarImage,AppCompatImageView playerShare,LinearLayout controls,LinearLayout controlsVip,LinearLayout queueLayout,LinearLayout queueLayoutVip, NestedScrollView layoutScrollView,RecyclerView recycleViewList,RecyclerView recycleViewList2, RelativeLayout relativeArtistInfo, AppCompatTextView audioTitle,AppCompatTextView audioTitle2,AppCompatTextView trackTitle, AppCompatTextView trackArtist,AppCompatTextView trackInfo,AppCompatTextView trackInfo2, AppCompatTextView durationTime,AppCompatTextView durationTime2) {
        super(childViewBinding, root, indexInSparseIntArray);
        this.closeButton = close;
        this.logoImage = logoApp;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.shareImage = playerShare;
        this.controlsLayout = controls;
        this.queueLayout = queueLayout;
        this.queueList = recycleViewList;
        this.relatedList = recycleViewList2;
        this.titleText = trackTitle;
        this.subtitleText = trackArtist;
        this.durationText = durationTime;

    }

    /**
     * Filled by the concrete binding's setPresenter and setViewModel.
     */
    public HomeViewModel presenter;
    public RequestManager viewModel;

    public final CustomImageButton closeButton;
    public final AppCompatImageView logoImage;
    public final AppCompatImageView coverImage;
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView shareImage;
    public final LinearLayout controlsLayout;
    public final LinearLayout queueLayout;
    public final RecyclerView queueList;
    public final RecyclerView relatedList;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView durationText;


    public abstract void setViewModel(RequestManager viewModel);

    public abstract void setPresenter(HomeViewModel presenter);
}
