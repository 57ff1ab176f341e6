/*
 * Abstract binding for a list screen that keeps its image, progress bar, recycler and empty-text
 * views, plus the view model bound to them; a subclass assigns that view model through setItems.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.podcast.viewmodel.PodcastViewModel;
import com.lanrilor.ui.shared.view.CustomProgressBar;

/**
 * Base class for list screen binding.
 */
public abstract class ListScreenBinding2 extends ViewDataBinding {


    // Data Binding Fields
    public final AppCompatImageView imageView;

    public final CustomProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final AppCompatTextView emptyText;

    /**
     * Holds the bound view model; it stays null until a value is stored.
     */
    public PodcastViewModel items;

    public abstract void setItems(PodcastViewModel items);

    /**
     * A subclass passes seven views in a fixed order, and four of them are stored as fields here.
     */
    public ListScreenBinding2(Object bindingComponent, View root, int localFieldCount, AppCompatImageView headerImage, AppCompatImageView imageView, CustomProgressBar progressBar, RecyclerView recyclerView, AppCompatTextView headerText, AppCompatTextView emptyText, AppCompatTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
