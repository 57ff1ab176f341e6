/*
 * Binds an alert view, a banner and a bottom navigation view to a HomeViewModel and a Glide
 * RequestManager. The two setters and three LiveData observers each set a bit in dirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and pushes
 * values only to the views whose inputs the bits cover. Bits 0x1, 0x2 and 0x4 are the alert,
 * play-icon and media-info LiveData slots, 0x8 the RequestManager, 0x10 the view model and 0x20 a
 * full invalidate. The constructor ends with invalidateAll so that the first pass refreshes every
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.home.HomeViewModel;
import app.state.args.IconActionSheet;

import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrilor.data.model.MediaInfo;
import com.lanrilor.ui.shared.view.CustomAlertInfo;
import com.lanrilor.ui.shared.view.CustomBanner;
import com.vinci.radio.R;
import kotlin.jvm.internal.Intrinsics;
import com.vinci.radio.BR;

public class HomeBannerBinding extends MainActivityBinding {

    /**
     * Maps the viewFixer id to slot 4 of the bindings array; slots 0 to 3 are found by mapBindings
     * through the tags in the layout.
     */
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Swapped out and cleared under synchronized(this) in executeBindings; any non-zero value
     * makes hasPendingBindings return true.
     */
    public long dirtyFlags;

    public HomeBannerBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root) {

        // mapBindings walks the root for five views and returns them in an array, indexed by
        // layout tag or by sViewIds.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        5,
                        null,
                        HomeBannerBinding.sViewIds
                )
        );
    }

    private HomeBannerBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root,
            final Object[] bindings) {

        // Slot 0 is the root ConstraintLayout, 1 the bottom navigation, 2 the banner, 3 the alert
        // view and 4 the viewFixer frame; 3 is the number of LiveData slots registered in
        // executeBindings.
        super(
                bindingComponent,
                root,
                3,
                (CustomAlertInfo) bindings[3],
                (CustomBanner) bindings[2],
                (ConstraintLayout) bindings[0],
                (BottomNavigationView) bindings[1],
                (FrameLayout) bindings[4]
        );
        this.dirtyFlags = -1L;

        // The tags only served as markers for mapBindings, so they are cleared; the root then
        // stores this binding under R.id.dataBinding so that ViewDataBinding lookups on the view
        // find it.
        this.alertInfo.setTag(null);
        this.banner.setTag(null);
        this.container.setTag(null);
        this.navigationViewMain.setTag(null);

        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        sViewIds.put(R.id.viewFixer, 4);
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final RequestManager homeViewModel = this.homeViewModel;
        final HomeViewModel alertViewModel = this.alertViewModel;

        IconActionSheet alertLiveData;
        int bannerBtnDrawable = 0;
        String bannerSubTitleText = null;
        String bannerTitleText = null;
        String imageUrl = null;

        // 0x3F is the union of all six bits, so no LiveData is read or registered when nothing is
        // dirty.
        if ((0x3FL & dirtyFlags) != 0x0L) {
            if ((0x31L & dirtyFlags) != 0x0L) {
                LiveData<IconActionSheet> liveData = null;
                if (alertViewModel != null) {
                    liveData = alertViewModel.alertLiveData;
                }
                // Registering slot 0 moves the observer to the current LiveData, or drops it when
                // there is none, so later value changes arrive in onFieldChange as slot 0 and set
                // bit 0x1.
                this.updateLiveDataRegistration(0, liveData);
                alertLiveData = (liveData != null ? (IconActionSheet) liveData.getValue() : null);
            } else {
                alertLiveData = null;
            }
            if ((0x32L & dirtyFlags) != 0x0L) {
                LiveData<Integer> liveData2 = null;
                if (alertViewModel != null) {
                    liveData2 = alertViewModel.playIconData;
                }
                this.updateLiveDataRegistration(1, liveData2);
                // safeUnbox turns a null value into 0, so the button gets drawable id 0 when the
                // model or its value is missing.
                bannerBtnDrawable = safeUnbox(liveData2 == null ? null : liveData2.getValue());
            }
            // The mask includes 0x8 because the image load below needs the RequestManager even
            // when the media info itself has not changed.
            if ((0x3CL & dirtyFlags) != 0x0L) {
                LiveData<MediaInfo> liveData3 = null;

                if (alertViewModel != null) {
                    liveData3 = alertViewModel.mediaInfo;
                }

                this.updateLiveDataRegistration(2, liveData3);

                final MediaInfo mediaInfo = (liveData3 != null ? liveData3.getValue() : null);

                // The titles are read only under 0x34, so a RequestManager change alone (0x8)
                // reloads the image but skips the text update further down.
                if ((0x34L & dirtyFlags) != 0x0L && mediaInfo != null) {
                    bannerTitleText = mediaInfo.title;
                    bannerSubTitleText = mediaInfo.subtitle;
                }

                imageUrl = (mediaInfo != null ? mediaInfo.imageUrl : null);
            }
        } else {
            alertLiveData = null;
        }

        // Example: after setAlertViewModel the flags are 0x10, which matches 0x31, 0x32, 0x34,
        // 0x30 and 0x3C, so every view is refreshed except for the inset step.
        if ((0x31L & dirtyFlags) != 0x0L) {
            this.alertInfo.setAlertInfo(alertLiveData);
        }

        // Runs only on a full invalidate (0x20), so insets are applied once rather than on each
        // data change.
        if ((0x20L & dirtyFlags) != 0x0L) {
            app.util.CoroutineUtils.applyWindowInsets(this.alertInfo, false, true, false, false);
            app.util.CoroutineUtils.applyWindowInsets(this.navigationViewMain, false, false, false, true);
        }

        if ((0x32L & dirtyFlags) != 0x0L) {
            this.banner.setBannerBtnDrawable(bannerBtnDrawable);
        }

        if ((0x34L & dirtyFlags) != 0x0L) {
            this.banner.setBannerSubTitleText(bannerSubTitleText);
            this.banner.setBannerTitleText(bannerTitleText);
        }

        if ((0x30L & dirtyFlags) != 0x0L) {
            this.banner.setBannerListener(alertViewModel);
        }

        if ((0x3CL & dirtyFlags) != 0x0L) {
            final FrameLayout customBanner = this.banner;

            // Kotlin's Intrinsics check throws if the banner or the RequestManager is null when
            // this branch runs.
            Intrinsics.checkNotNullParameter(customBanner, "customBanner");
            Intrinsics.checkNotNullParameter(homeViewModel, "glide");

            // The same logo serves as both placeholder and error image, and the result is
            // center-cropped into the banner's imageCustomBanner child.
            homeViewModel.load(imageUrl).centerCrop().placeholder(R.drawable.ic_radio_logo).error(R.drawable.ic_radio_logo)
                    .into((AppCompatImageView) customBanner.findViewById(R.id.imageCustomBanner));
        }
    }

    /**
     * n is the LiveData slot number from executeBindings. Only a change id of 0 sets that slot's
     * bit and returns true; other ids and unknown slots report no change.
     */
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean b = false;
        switch (n) {
            case 2: {
                if ((n2 == 0)) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                    }
                    b = true;
                }
                return b;
            }
            case 1: {
                if ((n2 == 0)) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                    }
                    b = true;
                }
                return b;
            }
            case 0: {
                if ((n2 == 0)) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }

                    b = true;
                }
                return b;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((this.dirtyFlags != 0x0L)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites rather than ORs the flags, so any pending bits collapse to 0x20; that bit alone
     * still matches every mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x20L;
        }

        this.requestRebind();
    }

    /**
     * Stores the Glide RequestManager; its bit 0x8 affects only the image reload in
     * executeBindings.
     */
    @Override
    public void setHomeViewModel(final RequestManager homeViewModel) {
        this.homeViewModel = homeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(9);
        this.requestRebind();
    }

    /**
     * Stores the HomeViewModel; bit 0x10 is part of every data mask, so all three LiveData slots
     * are re-registered against the new model.
     */
    @Override
    public void setAlertViewModel(final HomeViewModel alertViewModel) {
        this.alertViewModel = alertViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(25);
        this.requestRebind();
    }

    /**
     * Routes the glide variable to setHomeViewModel and viewModel to setAlertViewModel; false
     * tells the caller that the id is not handled by this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.glide == variableId) {
            setHomeViewModel((RequestManager) variable);
        } else if (BR.viewModel == variableId) {
            setAlertViewModel((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
