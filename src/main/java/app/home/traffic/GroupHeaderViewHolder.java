/*
 * Row holder for a group's title row, which InfoGroupAdapter fills with the group's type string.
 * The static create method inflates the header layout with the parent's context and wraps the
 * resulting binding.
 */
package app.home.traffic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TitleTextBinding;

import com.vinci.radio.R;

import kotlin.jvm.internal.Intrinsics;

public final class GroupHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TitleTextBinding binding;

    public GroupHeaderViewHolder(TitleTextBinding titleTextBinding) {
        super(titleTextBinding.getRoot());
        Intrinsics.checkNotNullParameter(titleTextBinding, "binding");
        this.binding = titleTextBinding;
    }

    public static final GroupHeaderViewHolder create(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Passing false for attachToRoot leaves adding the view to RecyclerView; attaching it here
        // as well would give the view a parent before RecyclerView adds it.
        TitleTextBinding titleTextBinding = DataBindingUtil.inflate(from, R.layout.item_group_info_traffic, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(titleTextBinding, "inflate(inflater, parent, false)");
        return new GroupHeaderViewHolder(titleTextBinding);
    }
}
