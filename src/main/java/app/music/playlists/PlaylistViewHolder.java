package app.music.playlists;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PlaylistCallback;
import app.ui.binding.PlaylistItemBaseBinding;

/**
 * Holds the binding, image loader and selection listener, so row binding needs no outer
 * references.
 */
public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
  public final PlaylistItemBaseBinding binding;
  
  public final b.d.a.i imageLoader;
  
  public final PlaylistCallback listener;
  
  public PlaylistViewHolder(
      PlaylistItemBaseBinding binding,
      PlaylistCallback playlistsListener, b.d.a.i glide
  ) {
    super(binding.k_3);
    this.binding = binding;
    listener = playlistsListener;
    imageLoader = glide;
  }
}
