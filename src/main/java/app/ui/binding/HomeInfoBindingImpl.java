/*
 * Binds the home info panel's views to a HomeViewModel and a Glide RequestManager. The view
 * model's LiveData fields are registered as local fields 0 to 7, and a change in any of them sets
 * a bit in mDirtyFlags through onFieldChange. executeBindings later reads and clears those bits
 * and updates only the views that depend on them. Setting either variable, or calling
 * invalidateAll, also sets a bit and requests a rebind. Five ClickListener objects send clicks on
 * the info, close, play, menu and retry buttons to notifyClick with ids 5, 1, 4, 3 and 2, and each
 * branch there acts on the view model read at click time.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseMediaViewModel;
import app.state.UiEvent;
import app.media.MediaType;
import app.audio.MediaUtils;
import app.home.viewmodel.HomeViewModel;
import app.ui.listeners.ClickListener;

import app.core.ui.binding.adapters.ViewBindings;
import app.util.CoroutineUtils;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.home.live.LiveContent;
import com.lanrilor.data.model.zone.ZoneContent;
import com.lanrilor.ui.shared.view.CustomImageButton;
import com.vinci.radio.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import com.vinci.radio.BR;

/**
 * Fills in ExpandedPlayerBinding for this layout and also serves as the ClickCallback target of
 * its own ClickListener instances.
 */
public class HomeInfoBindingImpl extends ExpandedPlayerBinding implements ClickListener.ClickCallback {

    /**
     * Maps the ids of views that carry no binding expressions to slots 13 to 22 of the array built
     * by mapBindings; slots 0 to 12 are filled from the tags on the bound views.
     */
    public static final SparseIntArray VIEW_ID_TO_INDEX;
    /**
     * Created once in the constructor; each forwards its click to notifyClick with the number in
     * its name.
     */
    public final View.OnClickListener clickCallback5;
    public final View.OnClickListener clickCallback1;
    public final View.OnClickListener clickCallback2;
    public final View.OnClickListener clickCallback3;
    public final View.OnClickListener clickCallback4;
    public final RelativeLayout rootLayout;
    /**
     * Bits 0 to 7 mark the LiveData local fields, 0x100 the request manager, 0x200 the view model
     * and 0x400 a full rebind; executeBindings ORs higher bits into its local copy for derived
     * branches. The starting value of -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 0x400.
     */
    public long mDirtyFlags = -1L;

    static {
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(R.id.linearHomeInfoHeaderTitle, 13);
        VIEW_ID_TO_INDEX.put(R.id.linearHomeInfoTitle, 14);
        VIEW_ID_TO_INDEX.put(R.id.textHomeInfoTitle, 15);
        VIEW_ID_TO_INDEX.put(R.id.relativeHomeInfoListContainer, 16);
        VIEW_ID_TO_INDEX.put(R.id.nestedScrollHomeInfoList, 17);
        VIEW_ID_TO_INDEX.put(R.id.imageHomeInfoError, 18);
        VIEW_ID_TO_INDEX.put(R.id.textHomeInfoError, 19);
        VIEW_ID_TO_INDEX.put(R.id.textHomeInfoErrorSubLabel, 20);
        VIEW_ID_TO_INDEX.put(R.id.textHomeInfoRadioFrequency, 21);
        VIEW_ID_TO_INDEX.put(R.id.textHomeInfoRadioName, 22);
    }

    public HomeInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 23 slots, covering indices 0 to 22, then hands the filled array to
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, VIEW_ID_TO_INDEX));
    }

    private HomeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 8 as the local field count, matching LiveData slots 0 to 7, and casts each slot
        // to the view type the superclass takes; a layout whose views have other types fails here
        // with a ClassCastException.
        super(bindingComponent, root, 8, (CustomImageButton) bindings[12], (AppCompatImageView) bindings[18],
                (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[5], (LinearLayout) bindings[8], (LinearLayout) bindings[13],
                (LinearLayout) bindings[9], (LinearLayout) bindings[14], (NestedScrollView) bindings[17],
                (RecyclerView) bindings[7], (RecyclerView) bindings[6], (RelativeLayout) bindings[16],
                (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[22],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[15]);

        // Clears the layout tags that mapBindings matched these views by, so the views keep no tag
        // afterwards.
        infoButton.setTag(null);
        headerImage.setTag(null);
        closeButton.setTag(null);
        playButton.setTag(null);
        menuButton.setTag(null);
        emptyLayout.setTag(null);
        toggleImage.setTag(null);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        podcastsLayout.setTag(null);
        historyLayout.setTag(null);
        titleText.setTag(null);
        nameText.setTag(null);
        retryButton.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so a later lookup on that view
        // returns this object.
        root.setTag(R.id.dataBinding, this);
        // The callbacks are created before invalidateAll, so the 0x400 pass finds them set
        // whenever it runs.
        clickCallback5 = new ClickListener(this, 5);
        clickCallback1 = new ClickListener(this, 1);
        clickCallback2 = new ClickListener(this, 2);
        clickCallback3 = new ClickListener(this, 3);
        clickCallback4 = new ClickListener(this, 4);
        // Leaves only bit 0x400 set and schedules the first pass; every input mask tested in
        // executeBindings contains 0x400, so that pass updates every bound view.
        invalidateAll();
    }

    /**
     * Dispatches on the id given to each ClickListener: 1 calls showRetry, 2 and 3 both navigate
     * with PlainEvent6, 4 plays and logs, 5 navigates with PlainEvent2, and any other id does
     * nothing. Each branch reads viewModel at click time and does nothing while it is null.
     */
    @Override
    public final void notifyClick(int id, View view) {
        // zero stays 0, so each null check below comes down to whether the view model is non-null.
        int zero = 0;
        if (id != 1) {
            if (id != 2) {
                if (id != 3) {
                    if (id != 4) {
                        if (id != 5) {
                            return;
                        }

                        BaseMediaViewModel localState = viewModel;
                        if ((localState != null ? true : zero != 0)) {
                            localState.navigate(UiEvent.PlainEvent2.instance);
                        }

                        return;
                    }

                    HomeViewModel stateViewModel = viewModel;
                    if ((stateViewModel != null ? true : false)) {
                        // The live content is read once; without it nothing plays, but the zone
                        // tracking below still runs.
                        LiveContent value = stateViewModel.liveContent.getValue();

                        if (value != null) {
                            // Play the default live stream
                            stateViewModel.playMediaDefault(value.toMediaInfo());
                        }

                        // Stays null when no zone is selected, and is then passed to logEvent as
                        // null.
                        String zoneId = null;

                        // Log only when no typed media is loaded or a radio stream is loaded but not playing
                        trackZone:
                        {
                            ZoneContent content;
                            // Leaving this block without a break means the metadata is null or has
                            // no media type flag, which leads to the plain selected-zone lookup at
                            // the bottom.
                            if (stateViewModel.musicServiceConnection.metadata.getValue() != null) {
                                MediaMetadataCompat metadata = stateViewModel.musicServiceConnection.metadata.getValue();
                                if ((metadata == null ? null
                                        : metadata.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG")) != null) {
                                    MediaMetadataCompat currentMetadata = stateViewModel.musicServiceConnection.metadata.getValue();
                                    String mediaType = currentMetadata == null ? null
                                            : currentMetadata.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG");
                                    MediaType radio = MediaType.RADIO;
                                    // Any media type other than radio skips to the return below
                                    // and nothing is logged; a radio type goes on to the playback
                                    // check.
                                    if (Intrinsics.areEqual(mediaType, "radio")) {
                                        PlaybackStateCompat playbackState = stateViewModel.musicServiceConnection.playbackState.getValue();
                                        // State 3 is PlaybackStateCompat.STATE_PLAYING; a null
                                        // playback state counts as not playing, so a radio stream
                                        // that is loaded but idle still records the selected zone.
                                        if (!(playbackState != null && playbackState.getState() == 3)) {
                                            content = stateViewModel.selectedZone.getValue();
                                            if (content == null) {
                                                break trackZone;
                                            }
                                            zoneId = content.id;
                                            break trackZone;
                                        }
                                    }
                                    // Reached for a typed item that is not radio, or for a radio
                                    // stream that is already playing; any play call above has
                                    // already run, and only the log is skipped.
                                    return;
                                }
                            }
                            // With no metadata, or metadata that has no type, the selected zone
                            // supplies the id if there is one.
                            content = stateViewModel.selectedZone.getValue();
                            if (content != null) {
                                zoneId = content.id;
                            }
                        }

                        // Send the zone play event
                        MediaUtils.logEvent(
                                "play_direct_zone",
                                "home_info_traffic",
                                zoneId
                        );
                    }

                    return;
                }

                // Id 3 comes from the menu button, as assigned in executeBindings.
                BaseMediaViewModel menuViewModel = viewModel;

                if ((menuViewModel != null ? true : zero != 0)) {
                    menuViewModel.navigate(UiEvent.PlainEvent6.instance);
                }

                return;
            }

            // Id 2 comes from the retry button and sends the same PlainEvent6 as the menu button.
            BaseMediaViewModel stateViewModel2 = viewModel;
            if ((stateViewModel2 != null ? true : zero != 0)) {
                stateViewModel2.navigate(UiEvent.PlainEvent6.instance);
            }

            return;
        }

        // Id 1 comes from the close button and calls showRetry on the view model.
        HomeViewModel viewModel2 = viewModel;

        if ((viewModel2 != null ? true : zero != 0)) {
            viewModel2.showRetry();
        }
    }

    /**
     * Works in two stages: it first reads each dirty LiveData and ORs derived bits into its local
     * flag, then writes values only into views whose mask meets flag. Values that were not
     * recomputed stay null, 0 or false, but the matching view update is skipped as well, so those
     * defaults are not written.
     */
    @Override
    public void executeBindings() {
        long flag;
        // The lock guards mDirtyFlags against the setters and onFieldChange; clearing it here
        // means a change that arrives during this pass leaves fresh bits for another pass.
        synchronized (this) {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RequestManager requestManager = this.requestManager;
        HomeViewModel implView = this.viewModel;

        Integer noZoneType = null;
        // Equals 0x800, the bit for history not being empty, and is reused when the second history
        // read below ORs in its result.
        long historyShownFlag = 2048L;
        int zoneNameMissing;
        LiveData historyData;
        boolean infoVisible;
        boolean infoHidden;
        Drawable playIcon;
        int headerBackground;
        List replays;
        boolean replaysEmpty;
        int replaysVisibility;
        boolean hasReplays;
        int historyVisibility;
        String streamName;
        List history;
        String zoneName;
        boolean historyEmpty;

        // Each dirty bit marks a changed variable or LiveData; the higher bits select derived branches
        if ((flag & 0x7FFL) != 0L) {
            // Masks such as 0x601 pair one LiveData bit with 0x200 and 0x400, because a new view
            // model or a full rebind also requires that LiveData to be read again; 0x7FF is the
            // union of bits 0 to 10.
            long zoneNameFlags = flag & 0x601L;
            if (zoneNameFlags != 0L) {
                LiveData zoneNameData;
                if (implView != null) {
                    zoneNameData = implView.zoneName;
                } else {
                    zoneNameData = null;
                }
                // Registering slot 0 ties zoneName to case 0 of onFieldChange; a null LiveData, as
                // when the view model is null, clears the slot instead.
                updateLiveDataRegistration(0, zoneNameData);
                if (zoneNameData != null) {
                    zoneName = (String) zoneNameData.getValue();
                } else {
                    zoneName = null;
                }
                // A missing name sets 0x1000000 and is replaced further down by the header title
                // string; 0x800000 marks a name that is present.
                if (zoneName == null) {
                    zoneNameMissing = 1;
                } else {
                    zoneNameMissing = 0;
                }
                if (zoneNameFlags != 0L) {
                    flag |= zoneNameMissing != 0 ? 16777216L : 8388608L;
                }
            } else {
                zoneName = null;
                zoneNameMissing = 0;
            }

            if ((flag & 0x602L) != 0L) {
                LiveData liveContentData;
                if (implView != null) {
                    liveContentData = implView.liveContent;
                } else {
                    liveContentData = null;
                }
                updateLiveDataRegistration(1, liveContentData);
                LiveContent liveContent;
                if (liveContentData != null) {
                    liveContent = (LiveContent) liveContentData.getValue();
                } else {
                    liveContent = null;
                }
                if (liveContent != null) {
                    streamName = liveContent.streamName;
                } else {
                    streamName = null;
                }
            } else {
                streamName = null;
            }

            long historyFlags = flag & 0x604L;
            if (historyFlags != 0L) {
                if (implView != null) {
                    historyData = implView.superAlerts;
                } else {
                    historyData = null;
                }
                updateLiveDataRegistration(2, historyData);
                if (historyData != null) {
                    history = (List) historyData.getValue();
                } else {
                    history = null;
                }
                // A null list counts as not empty, so the history layout stays visible and
                // setItems still receives null.
                if (history != null) {
                    historyEmpty = history.isEmpty();
                } else {
                    historyEmpty = false;
                }
                if (historyFlags != 0L) {
                    if (historyEmpty) {
                        flag |= 0x1000L;
                    } else {
                        flag |= 0x800L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so an empty history list takes its layout
                // out of the screen entirely.
                historyVisibility = historyEmpty ? 8 : 0;
            } else {
                historyData = null;
                history = null;
                historyVisibility = 0;
                historyEmpty = false;
            }

            long infoFlags = flag & 0x688L;
            if (infoFlags != 0L) {
                LiveData infoVisibleData;
                if (implView != null) {
                    infoVisibleData = implView.infoVisible;
                } else {
                    infoVisibleData = null;
                }
                updateLiveDataRegistration(3, infoVisibleData);
                // safeUnbox turns a null Boolean into false, so a missing value shows the toggle
                // image and leads to the selected-zone check.
                infoVisible = ViewDataBinding.safeUnbox(infoVisibleData != null ? (Boolean) infoVisibleData.getValue() : null);
                if (infoFlags != 0L) {
                    // Bit 0x2000000, info not visible, is what causes the selected zone to be read
                    // further down; 0x4000000 skips that read.
                    if (infoVisible) {
                        flag |= 0x4000000L;
                    } else {
                        flag |= 0x2000000L;
                    }
                }
                if ((flag & 0x608L) != 0L) {
                    infoHidden = ViewDataBinding.safeUnbox(Boolean.valueOf(!infoVisible));
                } else {
                    infoHidden = false;
                }
            } else {
                infoVisible = false;
                infoHidden = false;
            }

            if ((flag & 0x610L) != 0L) {
                LiveData<Drawable> playIconData;
                if (implView != null) {
                    playIconData = implView.playIconSource;
                } else {
                    playIconData = null;
                }
                updateLiveDataRegistration(4, playIconData);
                if (playIconData != null) {
                    playIcon = playIconData.getValue();
                } else {
                    playIcon = null;
                }
            } else {
                playIcon = null;
            }

            if ((flag & 0x720L) != 0L) {
                LiveData headerBackgroundData;
                if (implView != null) {
                    headerBackgroundData = implView.headerBackground;
                } else {
                    headerBackgroundData = null;
                }
                updateLiveDataRegistration(5, headerBackgroundData);
                // A null Integer unboxes to 0, and that 0 is what loadIcon receives.
                headerBackground = ViewDataBinding.safeUnbox(
                        headerBackgroundData != null ? (Integer) headerBackgroundData.getValue() : null);
            } else {
                headerBackground = 0;
            }

            // This block also runs on history changes, because bit 0x4 is part of 0x644 and the
            // empty-state views depend on both lists.
            if ((flag & 0x644L) != 0L) {
                LiveData replaysData;
                if (implView != null) {
                    replaysData = implView.replays;
                } else {
                    replaysData = null;
                }
                updateLiveDataRegistration(6, replaysData);
                if (replaysData != null) {
                    replays = (List) replaysData.getValue();
                } else {
                    replays = null;
                }
                if (replays != null) {
                    replaysEmpty = replays.isEmpty();
                } else {
                    replaysEmpty = false;
                }
                if ((flag & 0x640L) != 0L) {
                    flag |= replaysEmpty ? 16384L : 8192L;
                }
                if ((flag & 0x644L) != 0L) {
                    // When replays are empty, this sets 0x400000 and the branch below sets
                    // 0x20000; together they form the 0x420000 mask that triggers the second
                    // history read.
                    flag |= replaysEmpty ? 4194304L : 2097152L;
                }
                // 4 is View.INVISIBLE, so an empty replay list keeps its space in the layout,
                // unlike the history list; a null list stays visible.
                replaysVisibility = (flag & 0x640L) != 0L && replaysEmpty ? 4 : 0;
                hasReplays = !replaysEmpty;
                if ((flag & 0x644L) != 0L) {
                    if (hasReplays) {
                        flag |= 0x40000L;
                    } else {
                        flag |= 0x20000L;
                    }
                }
            } else {
                replays = null;
                replaysEmpty = false;
                replaysVisibility = 0;
                hasReplays = false;
            }
        } else {
            replays = null;
            historyData = null;
            streamName = null;
            playIcon = null;
            history = null;
            zoneName = null;
            replaysEmpty = false;
            historyVisibility = 0;
            zoneNameMissing = 0;
            headerBackground = 0;
            infoVisible = false;
            replaysVisibility = 0;
            infoHidden = false;
            historyEmpty = false;
            hasReplays = false;
        }

        boolean hasContent;
        // Runs only when replays are empty. If only the replays bit was dirty, the history block
        // above was skipped and history is still null, so it is fetched here to find out whether
        // anything is left to show.
        if ((flag & 0x420000L) != 0L) {
            if (implView != null) {
                historyData = implView.superAlerts;
            }
            updateLiveDataRegistration(2, historyData);
            if (historyData != null) {
                history = (List) historyData.getValue();
            }
            if (history != null) {
                historyEmpty = history.isEmpty();
            }
            if ((flag & 0x604L) != 0L) {
                flag |= historyEmpty ? 4096L : historyShownFlag;
            }
            if ((0x20000L & flag) != 0L) {
                // For example, empty replays and a history list with two items give hasContent
                // true; if both lists are empty it is false.
                hasContent = !historyEmpty;
            } else {
                hasContent = false;
            }
        } else {
            hasContent = false;
        }

        if ((flag & 0x601L) != 0L) {
            if (zoneNameMissing != 0) {
                // A null zone name falls back to the home_info_header_title string for the title
                // text.
                zoneName = titleText.getResources().getString(R.string.home_info_header_title);
            }
        } else {
            zoneName = null;
        }

        LiveData selectedZoneData;
        int infoOrNoZone;
        ZoneContent selectedZone;
        // Only while info is not visible: a null selected zone sets infoOrNoZone to 1, which later
        // forces the info button to show.
        if ((flag & 0x2000000L) != 0L) {
            if (implView != null) {
                selectedZoneData = implView.selectedZone;
            } else {
                selectedZoneData = null;
            }
            updateLiveDataRegistration(7, selectedZoneData);
            if (selectedZoneData != null) {
                selectedZone = (ZoneContent) selectedZoneData.getValue();
            } else {
                selectedZone = null;
            }
            if (selectedZone == null) {
                infoOrNoZone = 1;
            } else {
                infoOrNoZone = 0;
            }
        } else {
            selectedZone = null;
            selectedZoneData = null;
            infoOrNoZone = 0;
        }

        long emptyStateFlags = flag & 0x644L;
        int emptyLayoutVisibility;
        // hasContent ends up true when either list has items or is null; the empty layout then
        // becomes View.INVISIBLE (4), and otherwise View.VISIBLE (0).
        if (emptyStateFlags != 0L) {
            if (hasReplays) {
                hasContent = true;
            }
            // From here on historyEmpty means both lists are empty
            if (!replaysEmpty) {
                historyEmpty = false;
            }
            if (emptyStateFlags != 0L) {
                flag |= hasContent ? 65536L : 32768L;
            }
            emptyLayoutVisibility = hasContent ? 4 : 0;
        } else {
            emptyLayoutVisibility = 0;
            historyEmpty = false;
        }

        long infoButtonFlags = flag & 0x688L;
        if (infoButtonFlags != 0L) {
            // Visible info also sets infoOrNoZone, so the button shows when info is visible or
            // when no zone is selected; the zone type is checked under 0x80000 only when both of
            // these are false.
            if (infoVisible) {
                infoOrNoZone = 1;
            }
            if (infoButtonFlags != 0L) {
                if (infoOrNoZone != 0) {
                    flag |= 0x100000L;
                } else {
                    flag |= 0x80000L;
                }
            }
        } else {
            infoOrNoZone = 0;
        }

        boolean infoButtonVisible;
        boolean zoneTypeMatches;
        if ((flag & 0x80000L) != 0L) {
            if (implView != null) {
                selectedZoneData = implView.selectedZone;
            }
            updateLiveDataRegistration(7, selectedZoneData);
            if (selectedZoneData != null) {
                selectedZone = (ZoneContent) selectedZoneData.getValue();
            }
            // A null zone, or a null rva, unboxes through noZoneType to 0, which is not 1.
            int zoneType = ViewDataBinding.safeUnbox(selectedZone != null ? selectedZone.rva : noZoneType);
            infoButtonVisible = true;
            if (zoneType == 1) {
                zoneTypeMatches = true;
            } else {
                zoneTypeMatches = false;
            }
        } else {
            infoButtonVisible = true;
            zoneTypeMatches = false;
        }

        long infoVisibilityFlags = flag & 0x688L;
        if (infoVisibilityFlags != 0L) {
            // For example, with info hidden and a zone whose rva is 2, infoOrNoZone is 0 and
            // zoneTypeMatches is false, so the button is hidden; with rva 1 it shows.
            if (infoOrNoZone == 0) {
                infoButtonVisible = zoneTypeMatches;
            }
        } else {
            infoButtonVisible = false;
        }

        if (infoVisibilityFlags != 0L) {
            CoroutineUtils.setVisible(infoButton, infoButtonVisible);
        }

        if ((flag & 0x400L) != 0L) {
            // Listeners are attached only on a full rebind; each one calls back into this object
            // and reads viewModel when clicked, so a new view model does not need them attached
            // again.
            CoroutineUtils.setOnClick(infoButton, clickCallback5);
            CoroutineUtils.setOnClick(closeButton, clickCallback1);
            CoroutineUtils.setOnClick(this.playButton, clickCallback4);
            CoroutineUtils.setOnClick(this.menuButton, clickCallback3);
            CoroutineUtils.setOnClick(this.retryButton, clickCallback2);
        }

        if ((flag & 0x720L) != 0L) {
            ImageView header = this.headerImage;
            // The header also reloads when the request manager changes, since 0x720 includes bit
            // 0x100; the red header drawable is resolved from the view's context on each such
            // pass.
            ViewBindings.loadIcon(header, headerBackground,
                    AppCompatResources.getDrawable(header.getContext(), R.drawable.bg_home_info_red_header),
                    requestManager);
        }

        if ((flag & 0x610L) != 0L) {
            this.playButton.setImageDrawable(playIcon);
        }

        if ((flag & 0x644L) != 0L) {
            // The menu and retry buttons share one visibility value and change together with the
            // empty layout.
            CoroutineUtils.setVisible(this.menuButton, historyEmpty);
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
            CoroutineUtils.setVisible(this.retryButton, historyEmpty);
        }

        if ((0x608L & flag) != 0L) {
            CoroutineUtils.setVisible(this.toggleImage, infoHidden);
        }

        if ((flag & 0x640L) != 0L) {
            this.podcastsLayout.setVisibility(replaysVisibility);
            // setItems receives the list itself, including null, even when the layout has been
            // made invisible.
            CoroutineUtils.setItems(this.podcastsLayout, replays);
        }

        if ((flag & 0x604L) != 0L) {
            this.historyLayout.setVisibility(historyVisibility);
            CoroutineUtils.setItems(this.historyLayout, history);
        }

        if ((flag & 0x601L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, zoneName);
        }

        if ((flag & 0x602L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, streamName);
        }
    }

    /**
     * Maps a change on local field n to dirty bit 1 << n, so slot 7 gives 0x80 and slot 0 gives 1,
     * and returns true so the base class schedules a rebind. A field id n2 other than 0, the
     * whole-value change, leaves the flags alone and returns false, as does any unknown slot.
     */
    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        boolean changed = true;
        switch (n) {
            default: {
                return false;
            }
            case 7: {
                MutableLiveData selectedZoneData = (MutableLiveData) object;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                MutableLiveData replaysData = (MutableLiveData) object;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                MutableLiveData headerBackgroundData = (MutableLiveData) object;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                LiveData playIconData = (LiveData) object;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                MutableLiveData infoVisibleData = (MutableLiveData) object;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                MutableLiveData historyData = (MutableLiveData) object;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                MutableLiveData liveContentData = (MutableLiveData) object;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            // Slot 0 breaks out of the switch and is handled after it, in the same way as the
            // other cases.
            case 0:
                break;
        }

        MutableLiveData zoneNameData = (MutableLiveData) object;
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * Returns true while any bit is set, including right after construction, since invalidateAll
     * leaves 0x400.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags instead of ORing them: 0x400 alone already selects every input mask in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024L;
        }
        this.requestRebind();
    }

    /**
     * Marks bit 0x100, which only the header image mask 0x720 tests, notifies observers of
     * property id 9 and schedules a rebind.
     */
    @Override
    public void setRequestManager(RequestManager implView) {
        this.requestManager = implView;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        this.notifyPropertyChanged(9);
        this.requestRebind();
    }

    /**
     * Bit 0x200 is in each LiveData mask, so a new view model causes the LiveData each view
     * depends on to be read and registered again.
     */
    @Override
    public void setViewModel(HomeViewModel viewModel2) {
        this.viewModel = viewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        this.notifyPropertyChanged(25);
        this.requestRebind();
    }

    /**
     * Routes BR.glide and BR.viewModel to their setters; any other id returns false, so the caller
     * can tell that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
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
