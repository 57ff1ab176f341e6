/*
 * Lists PodcastContent cards from the item_home_podcast layout. The Glide RequestManager given to
 * the constructor and the viewModel assigned later go to every PodcastHolder. onBindViewHolder
 * binds the podcast, the click handler, the request manager and a flag that is true only for the
 * last row. onItem replaces podcastList wholesale and, unlike the other home adapters here, treats
 * null as an empty list.
 */
package app.home.podcast;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PodcastCardBinding;
import app.callbacks.ValueCallback;
import app.home.viewmodel.HomeViewModel;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.home.podcast.PodcastContent;
import com.vinci.radio.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastAdapter extends RecyclerView.Adapter implements ValueCallback<List<? extends PodcastContent>> {
    /**
     * Shared by every holder; the binding receives it as its request manager on each bind.
     */
    public final RequestManager glide;
    /**
     * Must be set before the first holder is made, or onCreateViewHolder throws; it serves as each
     * card's PodcastCallback.
     */
    public HomeViewModel viewModel;
    public final ArrayList<PodcastContent> podcastList;

    public PodcastAdapter(RequestManager glide) {
        Intrinsics.checkNotNullParameter(glide, "glide");

        this.glide = glide;
        podcastList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        HomeViewModel homeViewModel = viewModel;
        if (homeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        RequestManager glide1 = glide;
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(homeViewModel, "podcastListener");
        Intrinsics.checkNotNullParameter(glide1, "glide");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        PodcastCardBinding binding = (PodcastCardBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_podcast, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return new PodcastHolder(binding, homeViewModel, glide1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PodcastHolder holder = (PodcastHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        PodcastContent podcastContent = podcastList.get(position);
        Intrinsics.checkNotNullExpressionValue(podcastContent, "podcastList[position]");
        PodcastContent podcastContent1 = podcastContent;

        // Only the position equal to CollectionsKt.getLastIndex(podcastList) gets the flag. Every other row is bound with
        // false, so a reused row drops it.
        boolean isFromFavorite = (position == CollectionsKt.getLastIndex(podcastList));
        Intrinsics.checkNotNullParameter(podcastContent1, "podcastContent");

        holder.binding.setClickHandler(holder.podcastListener);
        holder.binding.setPodcast(podcastContent1);
        // With four podcasts getLastIndex is 3, so rows 0 to 2 get false and row 3 gets true. A
        // single podcast gives index 0, so that lone row is flagged.
        holder.binding.setFavorite(isFromFavorite);
        holder.binding.setRequestManager(holder.glide);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return podcastList.size();
    }

    @Override
    public void onItem(List<? extends PodcastContent> data) {
        // The bindings hand over null before their view model is set: no rows.
        if (data == null) data = java.util.Collections.emptyList();
        Intrinsics.checkNotNullParameter(data, "data");
        // Because the last-row flag depends on size, notifyDataSetChanged rebinds every row, so
        // the previous last card loses its flag when items are added.
        podcastList.clear();
        podcastList.addAll(data);
        notifyDataSetChanged();
    }
}
