/*
 * Rebuilds the merged group list when InfoViewModel.replays emits, but only if the list is
 * non-empty and the first replay's zone id equals the selected zone's id. It then writes a "last
 * flash" group of the replays converted to Content items, followed by the current infoList. In
 * every other case infoGroups stays as it was, so an empty or non-matching replay list keeps
 * whatever flash group is already there.
 */
package app.home.traffic;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.lanrilor.data.model.home.replay.ReplayContent;
import com.lanrilor.data.model.info.Content;
import com.lanrilor.data.model.info.InfoGroup;
import com.lanrilor.data.model.zone.ZoneContent;
import com.vinci.radio.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReplayObserver implements Observer {
    public final InfoViewModel viewModel;

    public ReplayObserver(InfoViewModel infoViewModel) {
        this.viewModel = infoViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list2 = (List) obj;
        InfoViewModel infoViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(infoViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(list2, "it");
        if (!list2.isEmpty()) {
            ZoneContent d2 = infoViewModel.selectedZone.getValue();
            String str = d2 == null ? null : d2.id;
            // A non-numeric zone id makes Integer.parseInt throw NumberFormatException.
            Integer valueOf = str == null ? null : Integer.valueOf(Integer.parseInt(str));
            ReplayContent replayContent = (ReplayContent) CollectionsKt.firstOrNull(list2);
            if (Intrinsics.areEqual(valueOf, replayContent == null ? null : Integer.valueOf(replayContent.zoneId))) {
                MediatorLiveData<List<InfoGroup>> mediatorLiveData = infoViewModel.infoGroups;
                InfoGroup[] infoGroupArr = new InfoGroup[1];
                String string = infoViewModel.applicationContext.getString(R.string.info_last_flash);
                Intrinsics.checkNotNullExpressionValue(string, "applicationContext.getSt…R.string.info_last_flash)");
                List<Content> contents = app.util.CoroutineUtils.toInfoContents(list2);
                infoGroupArr[0] = new InfoGroup(string, contents);
                Intrinsics.checkNotNullParameter(infoGroupArr, "elements");
                ArrayList arrayList = CollectionsKt.arrayListOf(infoGroupArr);
                // infoList starts as an empty list, so this non-null assertion holds as long as
                // null is never set on it.
                List<InfoGroup> d3 = infoViewModel.infoList.getValue();
                Intrinsics.checkNotNull(d3);
                Intrinsics.checkNotNullExpressionValue(d3, "infoList.value!!");
                // For example, three replays for the selected zone and two fetched groups give
                // three groups, the first holding three items.
                mediatorLiveData.setValue(CollectionsKt.plus(arrayList, (Iterable) d3));
            }
        }
    }
}
