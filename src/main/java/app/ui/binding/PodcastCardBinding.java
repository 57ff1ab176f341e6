/*
 * Declares the binding for a podcast card layout. It keeps the artwork, title, subtitle and
 * divider views as fields. It also holds four variables: the podcast, its favorite flag, a click
 * handler and a Glide request manager. A subclass sets each variable through the matching abstract
 * setter.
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

public abstract class PodcastCardBinding extends ViewDataBinding {
     public final AppCompatImageView artwork;
   public static final int DEFAULT_FLAG = 0;
   public final View dividerView;
   /**
    * Fields behind the four abstract setters; this class never assigns them, and mFavorite is a
    * boxed Boolean that may be null.
    */
   public PodcastCallback mClickHandler;
   public RequestManager mRequestManager;
   public PodcastContent mPodcast;
   public final AppCompatTextView subtitleView;
   public final AppCompatTextView titleView;
   public Boolean mFavorite;

   public PodcastCardBinding(Object bindingComponent, View root, int localFieldCount, CardView card, AppCompatImageView artwork, AppCompatTextView labelView, AppCompatTextView titleView, AppCompatTextView subtitleView, View dividerView) {
      super(bindingComponent, root, localFieldCount);
      this.artwork = artwork;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.dividerView = dividerView;
   }

   public abstract void setPodcast(PodcastContent podcast);

   public abstract void setRequestManager(RequestManager requestManager);

   public abstract void setFavorite(Boolean favorite);

   public abstract void setClickHandler(PodcastCallback clickHandler);
}
