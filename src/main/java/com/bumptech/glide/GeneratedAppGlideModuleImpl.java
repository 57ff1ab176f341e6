/*
 * Glide app module that hands configuration to the app's GlideModule and adds the OkHttp
 * integration. Manifest parsing and builder options come straight from that delegate. Component
 * registration runs the OkHttp library module first and the delegate second, so the delegate's
 * registrations are applied after the OkHttp loader. It supplies GeneratedRequestManagerFactory in
 * place of the base class's null.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.manager.RequestManagerRetriever;

import com.lanrilor.di.module.GlideModule;

import java.util.Collections;
import java.util.Set;

public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  public final GlideModule a;

  public GeneratedAppGlideModuleImpl(@NonNull Context context) {
    a =  new GlideModule();

    // The discovery messages are written only when the Glide tag is loggable at DEBUG.
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d(
          "Glide",
          "Discovered AppGlideModule from annotation: com.lanrilor.di.module.GlideModule");
      Log.d(
          "Glide",
          "Discovered LibraryGlideModule from annotation: com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule");
    }
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return a.isManifestParsingEnabled();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    a.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
    a.registerComponents(context, glide, registry);
  }

  @Override
  @NonNull
  public RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no discovered library module is skipped.
    return Collections.emptySet();
  }
}
