package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.di.providers.AppRequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The factory that Glide's annotation processor generates for the app's GlideModule: every request manager is the
 * app's AppRequestManager. Written by hand, as the build runs no annotation processor.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    return new AppRequestManager(glide, lifecycle, treeNode, context);
  }
}
