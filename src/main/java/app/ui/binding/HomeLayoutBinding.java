/*
 * Binds the home screen to a HomeViewModel and an image RequestManager, and forwards both to three
 * included layouts. LiveData changes reach onFieldChange through the registration ids given in
 * executeBindings. Each one sets its own dirty bit, and each bind pass updates only the views
 * whose bit mask is hit. Clicks and swipe-to-refresh come back through notifyClick and
 * notifyRefresh, which call into the view model. A bind needs setViewModel first: with no view
 * model every LiveData reads as empty, and the clicks and refresh do nothing.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.ui.binding.adapters.ViewBindings;
import app.ui.listeners.ClickListener;
import app.ui.listeners.RefreshListener;
import app.music.playlists.MusicAppController;
import app.home.viewmodel.FetchPodcastTask;
import app.home.viewmodel.FetchWebRadioTask;
import app.home.viewmodel.HomeViewModel;
import app.home.viewmodel.PlaylistActionFunction;
import app.home.viewmodel.ZoneTitleMapper;
import app.state.LoadingState;
import app.state.UiEvent;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.zone.Path;
import com.lanrilor.data.model.zone.Zone;
import com.lanrilor.data.model.zone.ZoneContent;
import com.vinci.radio.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.vinci.radio.BR;

public class HomeLayoutBinding extends MainScreenBinding implements RefreshListener.RefreshCallback, ClickListener.ClickCallback {
    /**
     * Describes the three layouts included under slot 3, together with the binding slots their
     * bindings fill.
     */
    public static final IncludedLayouts             sIncludes;
    public static final SparseIntArray              sViewsWithIds;
    // listeners
    public final View.OnClickListener               locationClickListener;
    public final View.OnClickListener               musicClickListener;
    public final View.OnClickListener               podcastClickListener;
    public final View.OnClickListener               refreshClickListener;
    public final View.OnClickListener               subtitleClickListener;
    public final SwipeRefreshLayout.OnRefreshListener swipeRefreshListener;
    public final View.OnClickListener               zoneClickListener;
    
    // view data
    public long dirtyFlags = -1L;
    
    static {
        // The 17 is the size of the binding array. Slot 3 is the ConstraintLayout that hosts the
        // includes, and slots 10, 11 and 12 receive the info-traffic, web-radio and podcast
        // bindings, in that order.
        sIncludes = new IncludedLayouts(17);
        sIncludes.setIncludes(3, new String[] { "layout_home_info_traffic", "layout_home_web_radio", "layout_home_podcast" }, new int[] { 10, 11, 12 }, new int[] { R.layout.layout_home_info_traffic, R.layout.layout_home_web_radio,
                R.layout.layout_home_podcast });
        // These four views have ids but no bindings. They take slots 13 to 16, after the included
        // layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewHomeBackgroundPlain, 13);
        sViewsWithIds.put(R.id.scrollViewHomeContainer, 14);
        sViewsWithIds.put(R.id.containerHomeTitle, 15);
        sViewsWithIds.put(R.id.containerHomeZone, 16);
    }
    
    public HomeLayoutBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the view tree once and returns the views and included bindings by
        // slot, and the private constructor then splits them out.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    
    // receives the views resolved once by mapBindings
    private HomeLayoutBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 10 is the count of local field ids that onFieldChange handles, 0 to 9. Slot 10 (info
        // traffic) becomes headerSection, slot 12 (podcast) becomes contentSection, and slot 11
        // (web radio) becomes footerSection.
        super(bindingComponent, root, 10,
                (ConstraintLayout) bindings[15],
                (RelativeLayout) bindings[16],
                (CoordinatorLayout) bindings[0],
                (ConstraintLayout) bindings[3],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[6],
                (ExpandedPlayerBinding) bindings[10],
                (ZoneListBinding) bindings[12],
                (HomeListBaseBinding) bindings[11],
                (NestedScrollView) bindings[14],
                (SwipeRefreshLayout) bindings[2],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[8],
                (View) bindings[13]);
        // Clears the tags that mapBindings used to locate these bound views.
        coordinatorLayout.setTag(null);
        contentLayout.setTag(null);
        backImage.setTag(null);
        nextImage.setTag(null);
        playImage.setTag(null);
        shuffleImage.setTag(null);
        // Marks each included binding as owned by this one, so it is rebound and invalidated
        // together with the parent.
        setContainedBinding(headerSection);
        setContainedBinding(contentSection);
        setContainedBinding(footerSection);
        refreshLayout.setTag(null);
        emptyText.setTag(null);
        subtitleText.setTag(null);
        titleText.setTag(null);
        
        setRootTag(root);
        // listeners
        refreshClickListener = new ClickListener(this, 4);
        // The number given to each listener is the viewId that notifyClick or notifyRefresh later
        // switches on. All of them are assigned before invalidateAll schedules the first bind,
        // which attaches them under bit 0x1000.
        zoneClickListener = new ClickListener(this, 7);
        swipeRefreshListener = new RefreshListener(this, 1);
        subtitleClickListener = new ClickListener(this, 2);
        podcastClickListener = new ClickListener(this, 5);
        locationClickListener = new ClickListener(this, 3);
        musicClickListener = new ClickListener(this, 6);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock. A change that arrives during this pass sets
        // fresh bits and causes another pass, and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean zoneVisibility;
        Drawable zoneTitleDrawable = null;
        String combinedZoneImage = null;
        Drawable bubbleImage = null;
        int musicIconResource = 0;
        Drawable modeImage = null;
        String zoneSubtitle = null;
        boolean isRefreshing = false;
        boolean zoneEmpty = false;
        String zoneEmptyText = null;
        final RequestManager requestManager = this.requestManager;
        final HomeViewModel homeViewModel = viewModel;
        // Dirty bits: 0x1 header, 0x2 content, 0x4 refreshing, 0x8 footer, 0x10 music source, 0x20
        // current zone, 0x40 zone type, 0x80 music available, 0x100 subtitle, 0x200 selected
        // content, 0x400 request manager, 0x800 view model, 0x1000 full invalidate. This mask
        // covers every bit that needs a value read from the view model.
        if ((0x1FF4L & dirtyFlags) != 0L) {
            // 0x1804 is 0x1000 | 0x800 | 0x4. The refreshing value is reread on a full invalidate,
            // on a new view model, or when its own LiveData changes.
            if ((dirtyFlags & 0x1804L) != 0L) {
                LiveData<Boolean> replaysBusy = null;
                if (homeViewModel != null) {
                    replaysBusy = homeViewModel.refreshing;
                }
                // Id 2 links this LiveData to onFieldChange case 2, which sets bit 0x4. safeUnbox
                // turns a null value into false.
                updateLiveDataRegistration(2, replaysBusy);
                isRefreshing = ViewDataBinding.safeUnbox(replaysBusy != null ? replaysBusy.getValue() : null);
            }
            // 0x1C10 adds the request manager bit 0x400 to the source bit 0x10, because the icon
            // loaded from this value also depends on the request manager.
            if ((dirtyFlags & 0x1C10L) != 0L) {
                LiveData<Integer> selectedMusicSource = null;
                if (homeViewModel != null) {
                    selectedMusicSource = homeViewModel.selectedMusicSource;
                }
                updateLiveDataRegistration(4, selectedMusicSource);
                musicIconResource = ViewDataBinding.safeUnbox(selectedMusicSource != null ? selectedMusicSource.getValue() : null);
            }
            // The zone and the selected content are read together because the artwork URL needs
            // both. They are registered as ids 5 and 9, which set bits 0x20 and 0x200.
            if ((dirtyFlags & 0x1E20L) != 0L) {
                LiveData<ZoneContent> selectedContent = null;
                LiveData<Zone> zoneData = null;
                if (homeViewModel != null) {
                    zoneData = homeViewModel.currentZone;
                    selectedContent = homeViewModel.selectedContent;
                }
                updateLiveDataRegistration(5, zoneData);
                updateLiveDataRegistration(9, selectedContent);
                Zone zone = null;
                if (zoneData != null) {
                    zone = zoneData.getValue();
                }
                ZoneContent zoneContent = null;
                if (selectedContent != null) {
                    zoneContent = selectedContent.getValue();
                }
                Path zonePath = null;
                if (zone != null) {
                    zonePath = zone.path;
                }
                String zoneImage = null;
                if (zoneContent != null) {
                    zoneImage = zoneContent.image;
                }
                // Joins the zone path image and the content image into the one string that
                // loadArtwork receives.
                combinedZoneImage = (zonePath != null ? zonePath.image : null) + zoneImage;
                // 0x1A00 leaves out the zone bit 0x20, so the name and availability are recomputed
                // only when the content, the view model or everything changed.
                if ((dirtyFlags & 0x1A00L) != 0L) {
                    String zoneName = null;
                    Integer zoneStatus = null;
                    if (zoneContent != null) {
                        zoneName = zoneContent.name;
                        zoneStatus = zoneContent.available;
                    }
                    // safeUnbox of a null status gives 0. Content with no availability value
                    // therefore counts as empty, and titleText is shown.
                    zoneEmpty = ViewDataBinding.safeUnbox(zoneStatus) == 0;
                    zoneEmptyText = zoneName;
                }
            }
            // Id 6 links the zone type to bit 0x40. A missing value unboxes to 0.
            if ((dirtyFlags & 0x1840L) != 0L) {
                LiveData<Integer> zoneTypeData = null;
                if (homeViewModel != null) {
                    zoneTypeData = homeViewModel.zoneType;
                }
                updateLiveDataRegistration(6, zoneTypeData);
                int zoneType = ViewDataBinding.safeUnbox((zoneTypeData != null ? zoneTypeData.getValue() : null));
                // Type 1 selects ic_geolocation for all three drawables, and any other value (0
                // included) selects ic_manual. Each drawable is loaded from its own view's
                // context.
                final boolean geolocationZone = zoneType == 1;
                if ((dirtyFlags & 0x1840L) != 0L) {
                    dirtyFlags |= (geolocationZone) ? (0x4000L | 0x10000L) : (0x2000L | 0x8000L);
                    dirtyFlags |= (geolocationZone) ? 0x40000L : 0x20000L;
                }
                final Context nextImageContext = nextImage.getContext();
                bubbleImage = (geolocationZone) ? AppCompatResources.getDrawable(nextImageContext, R.drawable.ic_geolocation) : AppCompatResources.getDrawable(nextImageContext, R.drawable.ic_manual);
                final Context playImageContext = playImage.getContext();
                modeImage = (geolocationZone) ? AppCompatResources.getDrawable(playImageContext, R.drawable.ic_geolocation) : AppCompatResources.getDrawable(playImageContext, R.drawable.ic_manual);
                final Context emptyTextContext = emptyText.getContext();
                zoneTitleDrawable = (geolocationZone) ? AppCompatResources.getDrawable(emptyTextContext, R.drawable.ic_geolocation) : AppCompatResources.getDrawable(emptyTextContext, R.drawable.ic_manual);
            }
            // When this branch is skipped the else below still assigns zoneVisibility, because the
            // final local needs a value on every path.
            if ((dirtyFlags & 0x1880L) != 0L) {
                LiveData<Boolean> musicAvailable = null;
                boolean musicHidden = false;
                if (homeViewModel != null) {
                    musicAvailable = homeViewModel.musicAvailable;
                }
                updateLiveDataRegistration(7, musicAvailable);
                // A null value unboxes to false, so musicHidden is true. shuffleImage is therefore
                // visible when musicAvailable is false or has no value.
                musicHidden = !ViewDataBinding.safeUnbox(musicAvailable != null ? musicAvailable.getValue() : null);
                zoneVisibility = ViewDataBinding.safeUnbox(musicHidden);
            }
            else {
                zoneVisibility = false;
            }
            // The subtitle has no LiveData of its own in the view model; it is derived from
            // selectedContent on each pass that hits 0x1900.
            if ((dirtyFlags & 0x1900L) != 0L) {
                LiveData<String> selectedSubtitle = null;
                if (homeViewModel != null) {
                    final LiveData<ZoneContent> itemSelected = homeViewModel.selectedContent;
                    // ZoneTitleMapper turns each ZoneContent into the subtitle string. The mapped
                    // LiveData is registered as id 8, so its changes set bit 0x100.
                    selectedSubtitle = Transformations.map(itemSelected, new ZoneTitleMapper<>(homeViewModel));
                }
                updateLiveDataRegistration(8, selectedSubtitle);
                if (selectedSubtitle != null) {
                    zoneSubtitle = selectedSubtitle.getValue();
                }
            }
        } // end if((0x1FF4L & dirtyFlags) != 0L)
        else {
            // With no view-model bit set, the music-availability branch was not reached either.
            // The value is unused because the 0x1880 block below is skipped.
            zoneVisibility = false;
        }
        // Bit 0x1000 is set only by invalidateAll, so insets, click listeners and the refresh
        // listener are attached on the first pass and after each full invalidate.
        if ((dirtyFlags & 0x1000L) != 0L) {
            ViewBindings.setInsets(coordinatorLayout, false, true, false, false);
            ViewBindings.setInsets(contentLayout, false, true, false, false);
            ViewBindings.setClickListener(nextImage, zoneClickListener);
            ViewBindings.setClickListener(playImage, locationClickListener);
            ViewBindings.setClickListener(shuffleImage, refreshClickListener);
            refreshLayout.setOnRefreshListener(swipeRefreshListener);
            ViewBindings.setRefreshEnabled(refreshLayout, true);
            ViewBindings.setClickListener(emptyText, podcastClickListener);
            ViewBindings.setClickListener(subtitleText, subtitleClickListener);
            ViewBindings.setClickListener(titleText, musicClickListener);
        } // end if((dirtyFlags & 0x1000L) != 0L)
        // The background drawable is passed as the fallback for when the combined image cannot be
        // loaded.
        if ((dirtyFlags & 0x1E20L) != 0L) {
            final Drawable artworkFallback = AppCompatResources.getDrawable(backImage.getContext(), R.drawable.background);
            ViewBindings.loadArtwork(backImage, combinedZoneImage, artworkFallback, requestManager);
        } // end if((dirtyFlags & 0x1E20L) != 0L)
        if ((dirtyFlags & 0x1840L) != 0L) {
            nextImage.setImageDrawable(bubbleImage);
            playImage.setImageDrawable(modeImage);
            // setCompoundDrawablesRelative draws nothing without bounds, so the start drawable
            // gets its intrinsic size first.
            if (zoneTitleDrawable != null) {
                zoneTitleDrawable.setBounds(0, 0, zoneTitleDrawable.getIntrinsicWidth(), zoneTitleDrawable.getIntrinsicHeight());
            }
            // replace only the start drawable, keep the other three
            final Drawable[] compoundDrawables = emptyText.getCompoundDrawablesRelative();
            emptyText.setCompoundDrawablesRelative(zoneTitleDrawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        } // end if((dirtyFlags & 0x1840L) != 0L)
        if ((dirtyFlags & 0x1880L) != 0L) {
            ViewBindings.setVisible(shuffleImage, zoneVisibility);
        } // end if((dirtyFlags & 0x1880L) != 0L)
        // The music source value is handed to loadIcon as an icon resource. ic_music is the
        // fallback, and a missing value arrives as 0.
        if ((dirtyFlags & 0x1C10L) != 0L) {
            final Context imageShuffleContext = shuffleImage.getContext();
            final Drawable defaultImage = AppCompatResources.getDrawable(imageShuffleContext, R.drawable.ic_music);
            ViewBindings.loadIcon(shuffleImage, musicIconResource, defaultImage, requestManager);
        } // end if((dirtyFlags & 0x1C10L) != 0L)
        // Only headerSection takes the request manager, so a new one rebinds only that include.
        if ((0x1400L & dirtyFlags) != 0L) headerSection.setRequestManager(requestManager);
        // All three includes share the same view model, set again whenever it changes or on a full
        // invalidate.
        if ((0x1800L & dirtyFlags) != 0L) {
            headerSection.setViewModel(homeViewModel);
            contentSection.setViewModel(homeViewModel);
            footerSection.setViewModel(homeViewModel);
        } // end if((0x1800L & dirtyFlags) != 0L)
        if ((0x1804L & dirtyFlags) != 0L) {
            refreshLayout.setRefreshing(isRefreshing);
        } // end if((0x1804L & dirtyFlags) != 0L)
        if ((dirtyFlags & 0x1900L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, zoneSubtitle);
        } // end if((dirtyFlags & 0x1900L) != 0L)
        // Both the visibility and the text of titleText come from the selected content computed
        // under mask 0x1A00.
        if ((dirtyFlags & 0x1A00L) != 0L) {
            ViewBindings.setVisible(titleText, zoneEmpty);
            TextViewBindingAdapter.setText(titleText, zoneEmptyText);
        } // end if((dirtyFlags & 0x1A00L) != 0L)
        // Included bindings are executed after this one has pushed the request manager and view
        // model into them.
        executeBindingsOn(headerSection);
        executeBindingsOn(footerSection);
        executeBindingsOn(contentSection);
    } // end executeBindings()
    
    @Override
    public boolean hasPendingBindings() {
        // Pending work in any included binding counts as pending for this one.
        synchronized(this) {
            if (this.dirtyFlags != 0) return true;
        }
        if (headerSection.hasPendingBindings()) return true;
        if (footerSection.hasPendingBindings()) return true;
        if (contentSection.hasPendingBindings()) return true;
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning, not OR-ing, leaves only 0x1000. It is contained in every mask above, so
            // the next pass recomputes everything.
            dirtyFlags = 0x1000L;
        }
        headerSection.invalidateAll();
        footerSection.invalidateAll();
        contentSection.invalidateAll();
        // Invalidating the includes first lets their own passes run within the executeBindingsOn
        // calls at the end of executeBindings.
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field id is the number given to updateLiveDataRegistration, and each case
        // casts the object back to the type registered under it. Ids with no case return false, so
        // no rebind follows.
        switch(localFieldId) {
            case 0:
                return onChangeHeaderSection((ExpandedPlayerBinding) object, fieldId);
            case 1:
                return onChangeContentSection((ZoneListBinding) object, fieldId);
            case 2:
                return onChangeRefreshing((MediatorLiveData) object, fieldId);
            case 3:
                return onChangeFooterSection((HomeListBaseBinding) object, fieldId);
            case 4:
                return onChangeSelectedMusicSource((MutableLiveData<?>) object, fieldId);
            case 5:
                return onChangeCurrentZone((MutableLiveData<?>) object, fieldId);
            case 6:
                return onChangeZoneType((MutableLiveData<?>) object, fieldId);
            case 7:
                return onChangeMusicAvailable((MutableLiveData<?>) object, fieldId);
            case 8:
                return onChangeSelectedSubtitle((LiveData<?>) object, fieldId);
            case 9:
                return onChangeSelectedContent((MutableLiveData<?>) object, fieldId);
        }
        return false;
    }
    
    /**
     * Each onChange helper reacts only to field id 0, the change of the whole object. It sets its
     * own bit and returns true so that a rebind is requested.
     */
    private boolean onChangeContentSection(final ZoneListBinding object, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeFooterSection(final HomeListBaseBinding object, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeHeaderSection(final ExpandedPlayerBinding object, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeRefreshing(final MediatorLiveData object, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeSelectedMusicSource(final MutableLiveData<?> selectedMusicSource, final int n) {
        if (n == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeCurrentZone(final MutableLiveData<?> currentZone, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeZoneType(final MutableLiveData<?> zoneType, final int n) {
        if (n == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeMusicAvailable(final MutableLiveData<?> musicAvailable, final int n) {
        if (n == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeSelectedSubtitle(final LiveData<?> selectedSubtitle, final int n) {
        if (n == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeSelectedContent(final MutableLiveData<?> selectedContent, final int n) {
        if (n == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        footerSection.setLifecycleOwner(lifecycleOwner);
        contentSection.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public void setRequestManager(@Nullable final RequestManager requestManager) {
        // The field is written before the flag is set, so the pass triggered by requestRebind sees
        // the new value.
        this.requestManager = requestManager;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        // property id of the request manager variable
        notifyPropertyChanged(9);
        requestRebind();
    }
    
    @Override
    public void setViewModel(@Nullable final HomeViewModel homeViewModel) {
        // Like setRequestManager, this stores the value first and then sets bit 0x800, which every
        // view-model mask includes.
        viewModel = homeViewModel;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        // property id of the view model variable
        notifyPropertyChanged(25);
        requestRebind();
    }
    
    @Override
    public final void notifyRefresh(final int viewId) {
        // Works only with a view model. Without one a swipe does nothing, and the spinner state is
        // left to the refreshing LiveData.
        final HomeViewModel homeViewModel = viewModel;
        if (homeViewModel != null) {
            // All four section states are set to Refreshing before any fetch starts, so each
            // section shows loading at once.
            final LoadingState loading = LoadingState.Refreshing.INSTANCE;
            homeViewModel.trafficState.setValue(loading);
            homeViewModel.webRadioState.setValue(loading);
            homeViewModel.podcastState.setValue(loading);
            homeViewModel.replayState.setValue(loading);
            homeViewModel.fetchSuperAlert();
            // The web radio and podcast fetches are launched in the view model's coroutine scope.
            // They run concurrently and are not awaited before refresh(false).
            BuildersKt.launch(homeViewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, SuspendBlocks.of(new FetchWebRadioTask(homeViewModel), FetchWebRadioTask::run));
            BuildersKt.launch(homeViewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, SuspendBlocks.of(new FetchPodcastTask(homeViewModel), FetchPodcastTask::run));
            homeViewModel.refresh(false);
        }
    }
    
    @Override
    public final void notifyClick(final int viewId, final View view) {
        HomeViewModel viewModel;
        // The cases match the ids given to the listeners in the constructor. Id 4 is the one set
        // on shuffleImage, and every other id opens the zone bottom sheet.
        switch(viewId) {
            case 2: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showZoneBottomSheet(true);
                    break;
                }
                break;
            }
            case 3: {
                final HomeViewModel homeViewModel = this.viewModel;
                if (homeViewModel != null) {
                    homeViewModel.showZoneBottomSheet(true);
                    break;
                }
                break;
            }
            // When no music controller is set, this navigates to settings item 6; otherwise it
            // connects the controller with a playlist action bound to the view model.
            case 4: {
                final HomeViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    final MusicAppController musicAppController = viewModel2.currentMusicAdapter;
                    if (musicAppController == null) {
                        viewModel2.navigate(new UiEvent.SettingsItems(6));
                        return;
                    }
                    musicAppController.connect(new PlaylistActionFunction(viewModel2));
                }
                return;
            }
            case 5: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showZoneBottomSheet(true);
                    break;
                }
                break;
            }
            case 6: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showZoneBottomSheet(true);
                    break;
                }
                break;
            }
            case 7: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showZoneBottomSheet(true);
                    break;
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for an unknown id tells the caller that this layout has no such
        // variable.
        if (BR.glide == variableId) {
            setRequestManager((RequestManager) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
