package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import b.d.a.a;
import b.d.a.c;
import b.d.a.d_2;
import b.d.a.g;
import b.d.a.o.l_2;

import com.lanrilor.di.module.GlideModule;

import java.util.Collections;
import java.util.Set;

public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  public final GlideModule a;

  /**
   * Wraps the app's GlideModule and delegates the overridden calls to it.
   */
  public GeneratedAppGlideModuleImpl(@NonNull Context context) {
    a =  new GlideModule();

    // These messages log only when the "Glide" tag is loggable at DEBUG.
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
  public boolean c() {
    return a.c();
  }

  @Override
  public void a(@NonNull Context context, @NonNull d_2 builder) {
    a.a(context, builder);
  }

  @Override
  public void b(@NonNull Context context, @NonNull c glide, @NonNull g registry) {
    // The library registration runs first, so the app module's registrations are applied after it.
    new b.d.a.m.a.a().b(context, glide, registry);
    a.b(context, glide, registry);
  }

  @Override
  @NonNull
  public l_2.b_2 e() {
    return new a();
  }

  @Override
  @NonNull
  public Set<Class<?>> d() {
    // The returned set is immutable, so callers must not add to it.
    return Collections.emptySet();
  }
}
