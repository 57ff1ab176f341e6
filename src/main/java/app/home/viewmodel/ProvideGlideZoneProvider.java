package app.home.viewmodel;

import app.home.webradio.WebRadioAdapter;

import java.util.Objects;

/**
 * Each get() builds a new WebRadioAdapter around the instance from glideProvider.
 */
public final class ProvideGlideZoneProvider implements o.a.a {
    public final HomeModule module;
    public final o.a.a<b.d.a.i> glideProvider;

    public ProvideGlideZoneProvider(HomeModule module2, o.a.a<b.d.a.i> glideProvider2) {
        this.module = module2;
        this.glideProvider = glideProvider2;
    }

    @Override
    public Object get() {
        HomeModule homeModule = this.module;
        b.d.a.i glide = this.glideProvider.get();
        // glideProvider is queried before this null check on the module.
        Objects.requireNonNull(homeModule);
        d.w.c.i.e(glide, "glide");
        return new WebRadioAdapter(glide);
    }
}
