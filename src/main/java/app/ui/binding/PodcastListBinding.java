/*
 * Abstract data-binding base for a podcast list section: it keeps the icon, progress bar, recycler
 * view and title text passed in by the generated constructor and declares setViewModel for the
 * shared PodcastViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.podcast.viewmodel.PodcastViewModel;

import com.lanrilor.ui.shared.view.CustomProgressBar;

public abstract class PodcastListBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final CustomProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  /**
   * Not assigned in this class; PodcastLayoutBindingImpl hands the parent's view model to its
   * categories section through setViewModel.
   */
  public PodcastViewModel viewModel;

  public PodcastListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView headerIcon, AppCompatImageView icon, CustomProgressBar progressBar,
      RecyclerView recyclerView, AppCompatTextView subtitleText, AppCompatTextView titleText,
      AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(PodcastViewModel viewModel);
}
