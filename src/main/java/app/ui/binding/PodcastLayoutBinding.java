/*
 * Abstract data-binding base for the fragment_podcast layout: it holds the root, the toolbar and
 * the five included section bindings passed in by the generated constructor, plus the
 * PodcastViewModel that a subclass's setViewModel stores and getViewModel returns. The static bind
 * creates the binding for a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.podcast.viewmodel.PodcastViewModel;

import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class PodcastLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final PodcastListBinding categoriesLayout;

  public final ConstraintLayout rootLayout;

  public final HomePagerBinding favoritesLayout;

  public final PodcastFavoritesBaseBinding historyLayout;

  public final PodcastHistoryBinding proximityLayout;

  public final ListScreenBinding2 nativeCategoriesLayout;

  /**
   * Protected so the implementing class can assign it in setViewModel; this class only reads it.
   */
  protected PodcastViewModel viewModel;

  public final CustomToolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public PodcastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, PodcastListBinding categoriesLayout,
        ListScreenBinding2 nativeCategoriesLayout, HomePagerBinding favoritesLayout,
        PodcastFavoritesBaseBinding historyLayout, PodcastHistoryBinding proximityLayout,
        CustomToolbar toolbar, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.categoriesLayout = categoriesLayout;
    this.nativeCategoriesLayout = nativeCategoriesLayout;
    this.proximityLayout = proximityLayout;
    this.favoritesLayout = favoritesLayout;
    this.historyLayout = historyLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(PodcastViewModel viewModel);

  public PodcastViewModel getViewModel() {
    return viewModel;
  }

  public static PodcastLayoutBinding bind(View view) {
    // Uses the default DataBindingComponent and the fragment_podcast layout id; the cast assumes
    // that layout's binding class is a PodcastLayoutBinding.
    return (PodcastLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_podcast);
  }
}
