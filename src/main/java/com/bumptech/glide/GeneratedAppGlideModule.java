package com.bumptech.glide;

import b.d.a.o.l_2;
import b.d.a.p.a;

import java.util.Set;

public abstract class GeneratedAppGlideModule extends a {

  /**
   * The default returns null. Subclasses override it to supply their own.
   */
  public l_2.b_2 e() {
    return null;
  }

  public abstract Set<Class<?>> d();
}
