/*
 * Abstract data binding for the main activity layout. It holds the alert, banner, container,
 * bottom navigation and frame views, plus two variables whose setters a subclass supplies and
 * whose getters return what was stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrilor.ui.shared.view.CustomAlertInfo;
import com.lanrilor.ui.shared.view.CustomBanner;

public abstract class MainActivityBinding extends ViewDataBinding {

    public final CustomAlertInfo alertInfo;

    public final CustomBanner banner;

    public final ConstraintLayout container;

    public final BottomNavigationView navigationViewMain;

    public final FrameLayout frameContainer;

    protected HomeViewModel alertViewModel;

    /**
     * The field and setHomeViewModel take type RequestManager, not HomeViewModel.
     */
    protected RequestManager homeViewModel;

    /**
     * bottomNav is stored as navigationViewMain and frame as frameContainer; index reaches
     * ViewDataBinding as its observed-slot count.
     */
    public MainActivityBinding(Object component, View root, int index, CustomAlertInfo alertInfo, CustomBanner banner, ConstraintLayout container, BottomNavigationView bottomNav, FrameLayout frame){
        super(component, root, index);

        this.alertInfo = alertInfo;
        this.banner = banner;
        this.container = container;
        this.navigationViewMain = bottomNav;
        this.frameContainer = frame;
    }

    public abstract void setAlertViewModel(HomeViewModel viewModel);

    public abstract void setHomeViewModel(RequestManager glide);

    /**
     * Returns null until a subclass assigns the field.
     */
    public HomeViewModel getAlertViewModel() {
        return alertViewModel;
    }

    /**
     * Returns null until a subclass assigns it; the value is a Glide RequestManager.
     */
    public RequestManager getHomeViewModel() {
        return homeViewModel;
    }
}
