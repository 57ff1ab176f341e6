/*
 * Row holder for one playlist in a RecyclerView, keeping the item binding, the Glide request
 * manager for image loading and the playlist listener for binding code to use.
 */
package app.music.playlists;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PlaylistCallback;
import app.ui.binding.PlaylistItemBaseBinding;
import com.bumptech.glide.RequestManager;

public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
  public final PlaylistItemBaseBinding binding;
  
  public final RequestManager imageLoader;
  
  public final PlaylistCallback listener;
  
  public PlaylistViewHolder(
      PlaylistItemBaseBinding binding,
      PlaylistCallback playlistsListener, RequestManager glide
  ) {
    super(binding.getRoot());
    this.binding = binding;
    listener = playlistsListener;
    imageLoader = glide;
  }
}
