/*
 * Declares the data-binding base for the podcast favourites page. It holds two constraint groups,
 * an image, a ViewPager2 and a text view, plus a bindable PodcastViewModel. A generated subclass
 * passes in the views from the inflated layout and implements setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.podcast.viewmodel.PodcastViewModel;

import com.lanrilor.ui.shared.view.CustomTextView;

public abstract class PodcastFavoritesBaseBinding extends ViewDataBinding {

    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final Group listGroup;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final AppCompatTextView progressBar;
    @Bindable
    public PodcastViewModel mViewModel;

    /**
     * The fields take the arguments by position rather than by matching name: listGroup receives
     * contentGroup, backImage receives contentImage and progressBar receives contentText, while
     * the error views and contentTitle are not stored.
     */
    public PodcastFavoritesBaseBinding(
            @Nullable final Object bindingComponent,
            @NonNull final View root,
            final int localFieldCount,
            @NonNull final Group emptyGroup,
            @NonNull final Group contentGroup,
            @NonNull final AppCompatImageView errorImage,
            @NonNull final AppCompatImageView contentImage,
            @NonNull final ViewPager2 viewPager,
            @NonNull final AppCompatTextView errorText,
            @NonNull final AppCompatTextView contentText,
            @NonNull final CustomTextView contentTitle) {

        super(
                bindingComponent,
                root,
                localFieldCount
        );

        this.emptyGroup = emptyGroup;
        this.listGroup = contentGroup;
        this.backImage = contentImage;
        this.pager = viewPager;
        this.progressBar = contentText;
    }

    public abstract void setViewModel(@Nullable final PodcastViewModel p0);
}
