/*
 * Glide module that routes GlideUrl loads producing InputStreams through OkHttpUrlLoader.
 */
package com.bumptech.glide.integration.okhttp3;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Only registerComponents registers anything; applyOptions leaves the builder unchanged.
 */
@Deprecated
public class OkHttpGlideModule implements GlideModule {
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    // Do nothing.
  }

  @Override
  public void registerComponents(Context context, Glide glide,
      Registry registry) {
    // replace drops any loaders already registered for GlideUrl to InputStream, so OkHttp serves
    // those loads instead.
    registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
  }
}
