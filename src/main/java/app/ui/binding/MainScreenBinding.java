/*
 * Holds the views of the home-screen layout and declares two bindable values, a Glide
 * RequestManager and a HomeViewModel, which concrete subclasses set through the abstract setters.
 * The constructor only stores view references after passing the component, root and local field
 * count to ViewDataBinding. bind(View) asks the data-binding library for the binding of
 * R.layout.fragment_home using the default component and casts the result to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.viewmodel.HomeViewModel;
import com.bumptech.glide.RequestManager;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class MainScreenBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;

    public final ConstraintLayout contentLayout;

    public final AppCompatImageView backImage;

    public final AppCompatImageView playImage;

    public final AppCompatImageView nextImage;

    public final AppCompatImageView shuffleImage;

    /**
     * Three sections are held as binding objects rather than plain views, so their inner views are
     * reached through these fields.
     */
    public final ExpandedPlayerBinding headerSection;

    public final ZoneListBinding contentSection;

    public final HomeListBaseBinding footerSection;

    public final NestedScrollView scrollView;

    public final SwipeRefreshLayout refreshLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView emptyText;

    public final View divider;

    /**
     * Both bindable values stay null until a subclass's setter assigns them.
     */
    public RequestManager requestManager;

    public HomeViewModel viewModel;

    public MainScreenBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout headerLayout, final RelativeLayout footerLayout, final CoordinatorLayout coordinatorLayout, final ConstraintLayout contentLayout, final AppCompatImageView backImage, final AppCompatImageView playImage, final AppCompatImageView nextImage, final AppCompatImageView shuffleImage, final ExpandedPlayerBinding headerSection, final ZoneListBinding contentSection, final HomeListBaseBinding footerSection, final NestedScrollView scrollView, final SwipeRefreshLayout refreshLayout, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView emptyText, final View divider) {
        // localFieldCount tells the base class how many observable fields this binding may track.
        super(bindingComponent, root, localFieldCount);

        this.coordinatorLayout = coordinatorLayout;

        this.contentLayout = contentLayout;

        this.backImage = backImage;

        this.playImage = playImage;

        this.nextImage = nextImage;

        this.shuffleImage = shuffleImage;

        this.headerSection = headerSection;

        this.contentSection = contentSection;

        this.footerSection = footerSection;

        this.scrollView = scrollView;

        this.refreshLayout = refreshLayout;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.emptyText = emptyText;

        this.divider = divider;

    }

    public abstract void setRequestManager(RequestManager requestManager);

    public abstract void setViewModel(HomeViewModel viewModel);

    /**
     * Constant 0, the same value the other bindings in this package declare.
     */
    public static final int sIncludeIndex;

    static {
        sIncludeIndex = 0;

    }

    /**
     * The cast assumes the view was inflated from R.layout.fragment_home; the object returned is
     * the concrete subclass the library creates for that layout.
     */
    public static MainScreenBinding bind(View view) {
        return (MainScreenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
    }
}
