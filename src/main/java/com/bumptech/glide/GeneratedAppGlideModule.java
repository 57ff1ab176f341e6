/*
 * Base for the app's Glide module: the default request manager factory is null, and subclasses
 * must list excluded module classes.
 */
package com.bumptech.glide;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;

import java.util.Set;

public abstract class GeneratedAppGlideModule extends AppGlideModule {

  public RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return null;
  }

  public abstract Set<Class<?>> getExcludedModuleClasses();
}
