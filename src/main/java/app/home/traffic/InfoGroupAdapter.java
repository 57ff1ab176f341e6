/*
 * Flattens a list of InfoGroup into RecyclerView rows. Each group gives a header row, then one row
 * per item, or a single placeholder row when it has no items. The list arrives through onItem,
 * which replaces the whole copy and redraws. Positions are recomputed from groups on every call:
 * getGroupStartIndices gives each header's position, findGroupIndex maps a position back to its
 * group, and onBindViewHolder derives the index inside that group. View types are 0 for a header,
 * 1 for content and 2 for a placeholder.
 */
package app.home.traffic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ValueCallback;
import app.ui.binding.ContentItemBinding;
import app.ui.binding.ThumbnailItemBinding;

import com.lanrilor.data.model.info.Content;
import com.lanrilor.data.model.info.InfoGroup;
import com.vinci.radio.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InfoGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ValueCallback {
    /**
     * Must be assigned before any content row is created, because onCreateViewHolder throws for
     * type 1 while it is unset. It is also the callback handed to each content row.
     */
    public InfoViewModel viewModel;

    public final ArrayList<InfoGroup> groups = new ArrayList<>();

    @Override // app.callbacks.ValueCallback
    public void onItem(Object obj) {
        List<InfoGroup> list = (List) obj;
        // The binding hands a null list on before the first load: nothing to show yet.
        if (list == null) return;
        Intrinsics.checkNotNullParameter(list, "data");
        // Copying into groups means later changes to the passed list do not reach the adapter
        // until onItem runs again.
        this.groups.clear();
        this.groups.addAll(list);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // One header per group plus its items; for example, groups of 2 and 0 items give 2 headers
        // + 2 items = 4 here.
        int size = this.groups.size();
        Iterator<InfoGroup> it = this.groups.iterator();
        int itemTotal = 0;
        while (it.hasNext()) {
            itemTotal += it.next().items.size();
        }
        int count = size + itemTotal;
        Iterator<InfoGroup> it2 = this.groups.iterator();
        int emptyGroups = 0;
        while (it2.hasNext()) {
            InfoGroup group = it2.next();
            if (group.items.isEmpty()) {
                emptyGroups++;
            }
        }
        // One placeholder row is added for each empty group. In the example above this
        // gives 5.
        return count + emptyGroups;
    }

    /**
     * A position listed in getGroupStartIndices is a header; otherwise it is content when its
     * group has items and the placeholder when it has none. With groups of 2 and 0 items,
     * positions 0 and 3 are headers, 1 and 2 are content, and 4 is the placeholder.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        int groupIndex = findGroupIndex(position);
        if (getGroupStartIndices().contains(Integer.valueOf(position))) {
            return 0;
        }
        if (!this.groups.get(groupIndex).items.isEmpty()) {
            return 1;
        }
        return this.groups.get(groupIndex).items.isEmpty() ? 2 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        int groupIndex = findGroupIndex(position);
        int groupIndex2 = findGroupIndex(position);
        int indexInGroup;
        // The first group starts at 0, so its items begin right after its header at position 1.
        if (groupIndex2 == 0) {
            indexInGroup = position - 1;
        } else {
            int itemsBefore = 0;
            // Each earlier group takes its item count in rows, or one row when it is empty, for
            // its placeholder.
            for (int index = 0; index < groupIndex2; index++) {
                itemsBefore += this.groups.get(index).items.isEmpty() ? 1 : this.groups.get(index).items.size();
            }
            // Subtracts those rows plus one header for each group up to and including this one.
            // For example, with groups of 2, 0 and 3 items, position 7 is in group 2, itemsBefore
            // is 3, and the index is 7 - (3 + 2 + 1) = 1.
            indexInGroup = position - (itemsBefore + groupIndex2 + 1);
        }
        if (holder instanceof GroupHeaderViewHolder) {
            GroupHeaderViewHolder groupHeaderViewHolder = (GroupHeaderViewHolder) holder;
            String str = this.groups.get(groupIndex).type;
            Intrinsics.checkNotNullParameter(str, "title");
            groupHeaderViewHolder.binding.setTitle(str);
            groupHeaderViewHolder.binding.executePendingBindings();
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            Content content = this.groups.get(groupIndex).items.get(indexInGroup);
            Intrinsics.checkNotNullParameter(content, "infoContent");
            contentViewHolder.binding.setContentViewModel(contentViewHolder.infoTrafficListener);
            contentViewHolder.binding.setContent(content);
            contentViewHolder.binding.executePendingBindings();
        } else if (holder instanceof EmptyInfoViewHolder) {
            ((EmptyInfoViewHolder) holder).binding.executePendingBindings();
        }
    }

    /**
     * Type 1 inflates a content row tied to viewModel and type 2 the placeholder; type 0 and any
     * other value fall through to a header.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (viewType != 0) {
            if (viewType == 1) {
                InfoViewModel infoViewModel = this.viewModel;
                if (infoViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                ContentItemBinding contentItemBinding = DataBindingUtil.inflate(from, R.layout.item_info_traffic, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(contentItemBinding, "inflate(inflater, parent, false)");
                return new ContentViewHolder(contentItemBinding, infoViewModel);
            }
            if (viewType == 2) {
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                ThumbnailItemBinding thumbnailItemBinding = DataBindingUtil.inflate(from, R.layout.item_empty_info, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(thumbnailItemBinding, "inflate(inflater, parent, false)");
                return new EmptyInfoViewHolder(thumbnailItemBinding);
            }
        }
        return GroupHeaderViewHolder.create(viewGroup);
    }

    /* Adapter position of each group's header; an empty group takes one placeholder row. */
    public final ArrayList<Integer> getGroupStartIndices() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        int start = 0;
        int index = 0;
        for (InfoGroup group : this.groups) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (index == 0) {
                arrayList.add(Integer.valueOf(start));
            } else {
                // arrayList.size() equals the number of headers already placed, so each start is
                // the headers before plus the rows before; groups of 2, 0 and 3 items give starts
                // 0, 3 and 5.
                arrayList.add(Integer.valueOf(arrayList.size() + start));
            }
            // An empty group still advances start by one for its placeholder row.
            start += group.items.isEmpty() ? 1 : group.items.size();
            index = next;
        }
        return arrayList;
    }

    /* Index of the group that the given adapter position belongs to. */
    public final int findGroupIndex(int position) {
        Object obj;
        List<Integer> startIndices = getGroupStartIndices();
        // Walks the starts from the last one back and stops at the first one not past position,
        // which is the header at or before it; starts 0, 3, 5 and position 4 give start 3, so
        // group 1.
        ListIterator<Integer> listIterator = startIndices.listIterator(startIndices.size());
        while (true) {
            if (!listIterator.hasPrevious()) {
                obj = null;
                break;
            }
            obj = listIterator.previous();
            if (((Number) obj).intValue() <= position) {
                break;
            }
        }
        Integer num = (Integer) obj;
        // Only an empty groups list or a negative position finds no start; with an empty list the
        // fallback 0 then makes indexOf return -1.
        int startIndex = num == null ? 0 : num.intValue();
        // Starts are distinct because every group takes at least two rows, so indexOf finds
        // exactly one group.
        return getGroupStartIndices().indexOf(Integer.valueOf(startIndex));
    }
}
