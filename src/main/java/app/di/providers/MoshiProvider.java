package app.di.providers;

import java.util.List;
import java.util.Objects;

public final class MoshiProvider implements o.a.a {
    public final JsonModule module;

    public MoshiProvider(JsonModule jsonModule) {
        this.module = jsonModule;
    }

    @Override // o.a.a
    public Object get() {
        // The module is checked but never read, and each get() builds a new instance.
        Objects.requireNonNull(this.module);
        b.i.a.y.a moshiBuilder = new b.i.a.y.a();
        b.i.a.b0.a.b_2 kotlinJsonAdapterFactory = new b.i.a.b0.a.b_2();
        List list = moshiBuilder.a;
        // The slot index is read and then bumped before the insert, so a later add lands after
        // this factory.
        int i = moshiBuilder.b;
        moshiBuilder.b = i + 1;
        list.add(i, kotlinJsonAdapterFactory);
        b.i.a.y moshi = new b.i.a.y(moshiBuilder);
        d.w.c.i.d(moshi, "Builder().add(KotlinJsonAdapterFactory()).build()");
        return moshi;
    }
}
