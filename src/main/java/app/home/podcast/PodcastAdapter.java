package app.home.podcast;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PodcastCardBinding;
import app.callbacks.ValueCallback;
import app.core.ui.main.screen.home.HomeViewModel;

import b.d.a.i;

import com.lanrilor.data.model.home.podcast.PodcastContent;
import com.vinci.radio.R;

import d.t.j;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows PodcastContent cards. Every holder gets the same glide that was given to the constructor.
 */
public final class PodcastAdapter extends RecyclerView.g implements ValueCallback<List<? extends PodcastContent>> {
    public final i glide;
    public HomeViewModel viewModel;
    public final ArrayList<PodcastContent> podcastList;

    public PodcastAdapter(i glide) {
        Intrinsics.e(glide, "glide");

        this.glide = glide;
        podcastList = new ArrayList<>();
    }

    @Override
    public RecyclerView.c0 f(ViewGroup parent, int viewType) {
        Intrinsics.e(parent, "parent");

        // viewModel must be set before this runs, or no holder is built. Holders keep the instance
        // read here, so reassigning it later leaves existing rows unchanged.
        HomeViewModel homeViewModel = viewModel;
        if (homeViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }

        i glide1 = glide;
        Intrinsics.e(parent, "parent");
        Intrinsics.e(homeViewModel, "podcastListener");
        Intrinsics.e(glide1, "glide");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        PodcastCardBinding binding = (PodcastCardBinding) ViewDataBinding.k(inflater, R.layout.item_home_podcast, parent, false, null);
        Intrinsics.d(binding, "inflate(inflater, parent, false)");
        return new PodcastHolder(binding, homeViewModel, glide1);
    }

    @Override
    public void e(RecyclerView.c0 viewHolder, int position) {
        PodcastHolder holder = (PodcastHolder) viewHolder;
        Intrinsics.e(holder, "holder");

        // position must be below podcastList.size(), or ArrayList.get throws.
        PodcastContent podcastContent = podcastList.get(position);
        Intrinsics.d(podcastContent, "podcastList[position]");
        PodcastContent podcastContent1 = podcastContent;

        // Only the position equal to j.u(podcastList) gets the flag. Every other row is bound with
        // false, so a reused row drops it.
        boolean isFromFavorite = (position == j.u(podcastList));
        Intrinsics.e(podcastContent1, "podcastContent");

        holder.binding.setClickHandler(holder.podcastListener);
        holder.binding.setPodcast(podcastContent1);
        holder.binding.setFavorite(isFromFavorite);
        holder.binding.setRequestManager(holder.glide);
        holder.binding.i();
    }

    @Override
    public int b() {
        return podcastList.size();
    }

    @Override
    public void submitList(List<? extends PodcastContent> data) {
        Intrinsics.e(data, "data");
        // The items are copied. Passing podcastList itself empties it, because clear runs first.
        podcastList.clear();
        podcastList.addAll(data);
        a_4.b();
    }
}
