package com.lanrilor.di.module

import android.content.Context
import b.d.a.c
import b.d.a.d_2
import b.d.a.n.s.d0.h
import b.d.a.n.s.d0.g
import b.d.a.p.a
import com.lanrilor.RVAApplication
import java.io.InputStream

class GlideModule : a() {
    override fun a(context: Context, builder: d_2) {
        builder.k = 3
        // 20 MB caches
        builder.e = h(20971520L)
        // 20971520 is 20 × 1024 × 1024, the same figure passed to both h and g.
        builder.h = g(context, 20971520L)
    }

    override fun b(context: Context, glide: c, registry: b.d.a.g) {
        // Load URLs through the application's shared OkHttp client
        glide.f.i(
                b.d.a.n.t.g::class.java, InputStream::class.java,
                b.d.a.m.a.c.a(RVAApplication.getInstance().okHttpClient))
    }
}
