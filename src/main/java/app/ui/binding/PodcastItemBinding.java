/*
 * Base for a podcast list item binding. It keeps the image, title and duration views and declares
 * four variables: a PodcastContent, a Glide RequestManager in viewModel, a selected flag and a
 * PodcastCallback, whose setters subclasses provide. The card, the view passed as spaceItemDrawer
 * and the top view are accepted but not stored. It offers no inflate() or bind().
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.callbacks.PodcastCallback;
import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.home.podcast.PodcastContent;

public abstract class PodcastItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final AppCompatImageView image;
    public final AppCompatTextView titleView;
    public final AppCompatTextView durationView;
    public RequestManager viewModel;
    public PodcastContent podcast;
    public PodcastCallback handler;

    public PodcastItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardDrawerItemRoot, AppCompatImageView image, AppCompatTextView spaceItemDrawer, AppCompatTextView titleView, AppCompatTextView durationView, View viewItemDrawerTop) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.titleView = titleView;
        this.durationView = durationView;
    }

    public abstract void setPodcast(PodcastContent podcast);

    public abstract void setViewModel(RequestManager player);

    /**
     * The selected flag has no field in this class, so storing it is left to the subclass.
     */
    public abstract void setSelected(Boolean selected);

    public abstract void setHandler(PodcastCallback handler);
}
