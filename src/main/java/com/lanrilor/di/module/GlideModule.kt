/*
 * Sets up Glide's logging and gives it 20 MB memory and disk caches. It also routes Glide's URL
 * image loads through the application's shared OkHttp client.
 */
package com.lanrilor.di.module

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.lanrilor.RVAApplication
import java.io.InputStream

class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(3)
        // 20 MB caches
        builder.setMemoryCache(LruResourceCache(20971520L))
        // 20971520 is 20 × 1024 × 1024, the same figure passed to both caches.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 20971520L))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: com.bumptech.glide.Registry) {
        // Load URLs through the application's shared OkHttp client
        glide.registry.replace(
                com.bumptech.glide.load.model.GlideUrl::class.java, InputStream::class.java,
                com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(RVAApplication.getInstance().okHttpClient))
    }
}
