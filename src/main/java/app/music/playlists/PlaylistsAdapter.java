/*
 * Shows playlists in a RecyclerView. onItem replaces the whole list and redraws it, and each row
 * binds its playlist, the shared listener and the Glide request manager through data binding.
 * playlistsListener must be set before the first row is created.
 */
package app.music.playlists;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PlaylistCallback;
import app.callbacks.ValueCallback;
import app.ui.binding.PlaylistItemBaseBinding;
import com.lanrilor.data.model.music.MusicPlaylist;
import com.vinci.radio.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.RequestManager;

public final class PlaylistsAdapter extends RecyclerView.Adapter implements ValueCallback {
    public final RequestManager glide;
    /**
     * Owned by this adapter and refilled in place; bind positions index into it, and its size is
     * the row count.
     */
    public final ArrayList<MusicPlaylist> playlists;
    /**
     * Must be set before RecyclerView creates any view holder, or onCreateViewHolder throws.
     */
    public PlaylistCallback playlistsListener;

    public PlaylistsAdapter(RequestManager glideRequests) {
        Intrinsics.checkNotNullParameter(glideRequests, "glide");
        this.glide = glideRequests;
        this.playlists = new ArrayList<>();
    }

    @Override // app.callbacks.ValueCallback
    public void onItem(Object obj) {
        // A value that is not a list fails this cast with ClassCastException; an empty list clears
        // all rows.
        List<? extends MusicPlaylist> list2 = (List<? extends MusicPlaylist>) obj;
        Intrinsics.checkNotNullParameter(list2, "data");
        this.playlists.clear();
        this.playlists.addAll(list2);
        // Every row is redrawn, because no per-item change is computed.
        this.notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(playlistViewHolder, "holder");
        MusicPlaylist musicPlaylist = this.playlists.get(i2);
        Intrinsics.checkNotNullExpressionValue(musicPlaylist, "playlists[position]");
        MusicPlaylist musicPlaylist2 = musicPlaylist;
        Intrinsics.checkNotNullParameter(musicPlaylist2, "playlist");
        playlistViewHolder.binding.setPlaylist(musicPlaylist2);
        playlistViewHolder.binding.setViewModel(playlistViewHolder.listener);
        playlistViewHolder.binding.setGlide(playlistViewHolder.imageLoader);
        // Binds now instead of on the next frame, so a recycled row never briefly shows the
        // previous playlist.
        playlistViewHolder.binding.executePendingBindings();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        PlaylistCallback playlistCallback = this.playlistsListener;
        if (playlistCallback != null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            PlaylistItemBaseBinding binding = PlaylistItemBaseBinding.inflate(inflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
            return new PlaylistViewHolder(binding, playlistCallback, this.glide);
        }
        // Throws for the unset listener, so the following throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("playlistsListener");
        throw null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.playlists.size();
    }
}
