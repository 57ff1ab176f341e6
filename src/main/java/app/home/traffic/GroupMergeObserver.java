/*
 * Rebuilds the merged group list whenever InfoViewModel.infoList emits, always putting a "last
 * flash" group before the emitted groups. That first group carries the replays, converted to
 * Content items, only when the first replay's zone id equals the selected zone's id. Otherwise it
 * gets an empty list, which InfoGroupAdapter shows as a placeholder row. The selected zone and the
 * replays are read as current values here, not observed.
 */
package app.home.traffic;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.lanrilor.data.model.home.replay.ReplayContent;
import com.lanrilor.data.model.info.Content;
import com.lanrilor.data.model.info.InfoGroup;
import com.lanrilor.data.model.zone.ZoneContent;
import com.vinci.radio.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class GroupMergeObserver implements Observer {
    public final InfoViewModel viewModel;

    public GroupMergeObserver(InfoViewModel infoViewModel) {
        this.viewModel = infoViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list2 = (List) obj;
        InfoViewModel infoViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(infoViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(list2, "it");
        MediatorLiveData<List<InfoGroup>> mediatorLiveData = infoViewModel.infoGroups;
        ZoneContent zone = infoViewModel.selectedZone.getValue();
        List<Content> contents = null;
        Integer zoneId;
        // Zone ids are strings parsed to int for the comparison; a non-numeric id makes
        // Integer.parseInt throw NumberFormatException.
        if (zone != null && zone.id != null) {
            zoneId = Integer.valueOf(Integer.parseInt(zone.id));
        } else {
            zoneId = null;
        }
        List<ReplayContent> replays = infoViewModel.replays.getValue();
        ReplayContent firstReplay;
        Integer replayZoneId;
        if (replays != null && (firstReplay = (ReplayContent) CollectionsKt.firstOrNull(replays)) != null) {
            replayZoneId = Integer.valueOf(firstReplay.zoneId);
        } else {
            replayZoneId = null;
        }
        InfoGroup group;
        // Two nulls also count as equal, for example no zone selected and replays not loaded yet;
        // currentReplays is then null, so the group falls back to the empty list.
        if (Intrinsics.areEqual(zoneId, replayZoneId)) {
            String string = infoViewModel.applicationContext.getString(R.string.info_last_flash);
            Intrinsics.checkNotNullExpressionValue(string, "applicationContext.getSt…R.string.info_last_flash)");
            List<ReplayContent> currentReplays = infoViewModel.replays.getValue();
            if (currentReplays != null) {
                contents = app.util.CoroutineUtils.toInfoContents(currentReplays);
            }
            group = new InfoGroup(string, contents == null ? (List) EmptyList.INSTANCE : contents);
        } else {
            String string = infoViewModel.applicationContext.getString(R.string.info_last_flash);
            Intrinsics.checkNotNullExpressionValue(string, "applicationContext.getSt…R.string.info_last_flash)");
            group = new InfoGroup(string, (List) EmptyList.INSTANCE);
        }
        // Example: zone id "12", a first replay with zone 12 among two replays, and three emitted
        // groups give four groups, the first holding two items.
        mediatorLiveData.setValue(CollectionsKt.plus(CollectionsKt.listOf(group), (Iterable) list2));
    }
}
