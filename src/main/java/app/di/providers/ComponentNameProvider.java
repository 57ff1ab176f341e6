package app.di.providers;

import android.content.ComponentName;
import android.content.Context;

import app.media.session.MediaServiceClient;

import com.lanrilor.music.android.media.MusicService;

import java.util.Objects;

/**
 * Each get() asks MediaServiceClient.Companion.getInstance for a client rather than constructing
 * one here.
 */
public final class ComponentNameProvider implements o.a.a {
    public final o.a.a<Context> contextProvider;
    public final ViewModelModule module;

    public ComponentNameProvider(ViewModelModule viewModelModule, o.a.a<Context> provider) {
        this.module = viewModelModule;
        this.contextProvider = provider;
    }

    @Override // o.a.a
    public Object get() {
        ViewModelModule viewModelModule = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(viewModelModule);
        d.w.c.i.e(context, "context");
        // The ComponentName binds the client to MusicService, so changing this class moves every
        // consumer to another service.
        return MediaServiceClient.Companion.getInstance(context, new ComponentName(context, MusicService.class));
    }
}
