package com.bumptech.glide.integration.okhttp3;

import android.content.Context;

import b.d.a.d_2;
import b.d.a.g;
import b.d.a.p.c;

import java.io.InputStream;

/**
 * Only b registers anything; a leaves the builder unchanged.
 */
@Deprecated
public class OkHttpGlideModule implements c {
  @Override
  public void a(Context context, d_2 builder) {
    // Do nothing.
  }

  @Override
  public void b(Context context, b.d.a.c glide,
      g registry) {
    // Registers the given factory for this pair of types, yielding InputStream.
    registry.i(b.d.a.n.t.g.class, InputStream.class, new b.d.a.m.a.c.a());
  }
}
