/*
 * Abstract data binding for a pager screen. It keeps two groups, an image view, a ViewPager2 and a
 * text view, and leaves setViewModel to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.podcast.viewmodel.PodcastViewModel;
import com.lanrilor.ui.shared.view.CustomTextView;

public abstract class HomePagerBinding extends ViewDataBinding {

    public final Group groupFirst;

    public final Group groupSecond;

    public final AppCompatImageView imageView;

    public final ViewPager2 pager;

    public final AppCompatTextView titleText;

    public PodcastViewModel viewModel;

    /**
     * Five of the eleven arguments are kept: imageView takes the info argument and titleText takes
     * the subtitle argument, not icon or title.
     */
    public HomePagerBinding(Object component, View root, int index, Group groupFirst, Group groupSecond, AppCompatImageView icon, AppCompatImageView info, ViewPager2 pager, AppCompatTextView locationText, AppCompatTextView subtitle, CustomTextView title){
        super(component, root, index);

        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.imageView = info;
        this.pager = pager;
        this.titleText = subtitle;
    }

    public abstract void setViewModel(PodcastViewModel viewModel);
}
