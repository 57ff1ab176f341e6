/*
 * View model of the traffic info screen. It keeps the selected zone, the header drawable, the
 * location name, a loading flag and two lists: infoList of fetched groups and replays read from
 * AlertDao. infoGroups merges the two lists so that a "last flash" group of replays leads when
 * they belong to the selected zone. Zone choice comes in through onZoneChanged, item actions are
 * played through onInfoAction, and the toggle callbacks either set the loading flag or relaunch
 * the list fetch.
 */
package app.home.traffic;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseMediaViewModel;
import app.audio.MediaUtils;
import app.callbacks.InfoCallback;
import app.callbacks.PairProvider;
import app.callbacks.ToggleCallback;
import app.callbacks.ZoneCallback;
import app.data.dao.AlertDao;
import app.data.dao.InfoDao;
import app.data.dao.PodcastDao;
import app.data.dao.ZoneDao;
import app.location.model.LocationResponseHolder;
import app.media.MediaType;
import app.media.session.MediaServiceClient;
import app.state.LoadingState;
import app.state.LocationHelper;
import app.state.UiEvent;

import com.lanrilor.data.model.MediaInfo;
import com.lanrilor.data.model.home.replay.ReplayContent;
import com.lanrilor.data.model.info.Content;
import com.lanrilor.data.model.info.InfoGroup;
import com.lanrilor.data.model.location.InfoLocation;
import com.lanrilor.data.model.zone.ZoneContent;
import com.vinci.radio.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class InfoViewModel extends BaseMediaViewModel implements ToggleCallback, ZoneCallback, InfoCallback {
    public static final int NONE;

    public Job stateJob;

    public final ZoneDao userRepository;

    public final InfoDao infoRepository;

    public final LocationHelper locationHelper;

    public final MediatorLiveData<Boolean> loadingFlag;

    /**
     * Set only by onZoneChanged and read, not observed, by both merge observers, so changing it
     * alone does not rebuild infoGroups.
     */
    public final MutableLiveData<ZoneContent> selectedZone;

    public final MutableLiveData<LoadingState> playState;

    /**
     * Starts as an empty list rather than null because ReplayObserver asserts it is non-null when
     * it merges.
     */
    public final MutableLiveData<List<InfoGroup>> infoList;

    /**
     * Merged list for the adapter, written by GroupMergeObserver and ReplayObserver.
     */
    public final MediatorLiveData<List<InfoGroup>> infoGroups;

    public final LiveData<List<ReplayContent>> replays;

    /**
     * Drawable resource id that onZoneChanged picks from the zone's quality.
     */
    public final MutableLiveData<Integer> headerBackground;

    public final MutableLiveData<String> locationName;

    static {
        NONE = 0;
    }

    public InfoViewModel(Application application, PairProvider pairProvider, MediaServiceClient mediaServiceClient, ZoneDao zoneDao, InfoDao infoDao, AlertDao alertDao, LocationHelper locationHelper, PodcastDao podcastDao) {
        super(application, pairProvider, mediaServiceClient, podcastDao);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(pairProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(mediaServiceClient, "musicServiceConnection");
        Intrinsics.checkNotNullParameter(zoneDao, "userRepository");
        Intrinsics.checkNotNullParameter(infoDao, "infoRepository");
        Intrinsics.checkNotNullParameter(alertDao, "replayRepository");
        Intrinsics.checkNotNullParameter(locationHelper, "locationHelper");
        Intrinsics.checkNotNullParameter(podcastDao, "podcastRepository");
        this.userRepository = zoneDao;
        this.infoRepository = infoDao;
        this.locationHelper = locationHelper;
        this.loadingFlag = new MediatorLiveData<>();
        this.selectedZone = new MutableLiveData<>();
        this.playState = new MutableLiveData<>();
        this.infoList = new MutableLiveData<List<InfoGroup>>((List) EmptyList.INSTANCE);
        this.infoGroups = new MediatorLiveData<>();
        this.replays = alertDao.observeReplays();
        this.headerBackground = new MutableLiveData<>();
        this.locationName = new MutableLiveData<>();
        this.loadingFlag.addSource(this.loadingFlag, new FlagRefreshObserver(this));
        this.infoGroups.addSource(this.infoList, new GroupMergeObserver(this));
        // Each source rebuilds the whole merged list from current values when it writes, so the
        // last write wins.
        this.infoGroups.addSource(this.replays, new ReplayObserver(this));
    }

    /** The toolbar's back arrow: the traffic tab goes back to the home tab. */
    @Override // app.callbacks.ToggleCallback
    public void onDone() {
        navigate(UiEvent.OpenHome.INSTANCE);
    }

    @Override // app.callbacks.InfoCallback
    public void onInfoAction(Content content, boolean selected) {
        Intrinsics.checkNotNullParameter(content, "infoContent");
        String description = content.description;
        // The playback URL is the local replay path unless that path equals the empty string, in
        // which case the full replay URL is used; the description fills two fields.
        MediaInfo mediaInfo = new MediaInfo(MediaType.INFO_TRAFFIC, null, !Intrinsics.areEqual(content.localReplayPath, "") ? content.localReplayPath : content.fullReplayUrl, content.title, description, description, null, "", content.duration, "");
        playMedia(mediaInfo, null, true);
        ZoneContent d2 = this.selectedZone.getValue();
        // The event carries the selected zone's id, or null when no zone is selected.
        MediaUtils.logEvent("play_info_traffic", "info_traffic", d2 == null ? null : d2.id);
    }

    @Override // app.callbacks.ZoneCallback
    public void onZoneChanged(ZoneContent zoneContent, int position) {
        if (zoneContent != null) {
            ZoneContent d2 = this.selectedZone.getValue();
            // selectedZone is reset only when the id differs, so choosing the same zone again does
            // not re-emit it, while header and location are still refreshed.
            if (!Intrinsics.areEqual(d2 == null ? null : d2.id, zoneContent.id)) {
                this.selectedZone.setValue(zoneContent);
            }
            InfoLocation zoneInfo = zoneContent.zoneInfo;
            Boolean quality = zoneInfo == null ? null : zoneInfo.quality;
            int background;
            // No zoneInfo or no quality value gives the red header; true gives green and false
            // gives orange.
            if (quality == null) {
                background = R.drawable.bg_info_red_header;
            } else if (Intrinsics.areEqual(quality, Boolean.TRUE)) {
                background = R.drawable.bg_info_green_header;
            } else {
                if (!Intrinsics.areEqual(quality, Boolean.FALSE)) {
                    throw new NoWhenBranchMatchedException();
                }
                background = R.drawable.bg_info_orange_header;
            }
            this.headerBackground.setValue(Integer.valueOf(background));
            InfoLocation location = zoneContent.zoneInfo;
            this.locationName.setValue(location != null ? location.content : null);
        }
    }

    @Override
    public void onResult(LocationResponseHolder locationResponseHolder) {
        ZoneCallback.super.onResult(locationResponseHolder);
    }

    /** Location tracking went on or off: the list by range depends on the position. */
    @Override // app.callbacks.ZoneCallback
    public void onToggled(boolean isOn) {
        FetchInfoListActionKt.launchFetchInfoList(this);
    }

    @Override // app.callbacks.ToggleCallback
    public void onStateChanged(boolean checked) {
        onActiveChanged(checked);
    }

    public void onActiveChanged(boolean active) {
        // Writes only on an actual change, so FlagRefreshObserver runs once per new value; the
        // first call always writes, since the flag starts with no value.
        if (!Intrinsics.areEqual(this.loadingFlag.getValue(), Boolean.valueOf(active))) {
            this.loadingFlag.setValue(Boolean.valueOf(active));
        }
    }
}
