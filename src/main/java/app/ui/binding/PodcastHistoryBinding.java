/*
 * Abstract binding for the podcast history layout. It keeps the empty and list groups, the back
 * image, the pager, the progress bar and the title text, plus a public PodcastViewModel field;
 * subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.podcast.viewmodel.PodcastViewModel;

import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.lanrilor.ui.shared.view.CustomTextView;

public abstract class PodcastHistoryBinding extends ViewDataBinding {
    public final Group emptyGroup;
    public final Group listGroup;
    public final AppCompatImageView backImage;
    public final ViewPager2 pager;
    public final CustomProgressBar progressBar;
    public final AppCompatTextView titleText;
    public PodcastViewModel viewModel;

    /**
     * Parameters map to fields under other names: headerBack to backImage, viewPagerHistory to
     * pager and para to progressBar. footer, emptyText and view are not stored.
     */
    public PodcastHistoryBinding(Object dataBindingComponent, View root, int sourceId, Group  emptyGroup, Group listGroup, AppCompatImageView  footer, AppCompatImageView  headerBack, ViewPager2 viewPagerHistory, CustomProgressBar para, AppCompatTextView  emptyText, AppCompatTextView  titleText, CustomTextView  view) {
        super(dataBindingComponent, root, sourceId);
        this.emptyGroup = emptyGroup;
        this.listGroup = listGroup;
        this.backImage = headerBack;
        this.pager = viewPagerHistory;
        this.progressBar = para;
        this.titleText = titleText;
    }

    public abstract void setViewModel(PodcastViewModel podcastViewModel);
}
