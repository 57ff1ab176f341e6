/*
 * Supplies the media service client for the app's MusicService. It resolves a Context, pairs it
 * with the service class in a ComponentName, and hands both to getInstance on MediaServiceClient's
 * companion.
 */
package app.di.providers;

import android.content.ComponentName;
import android.content.Context;

import app.media.session.MediaServiceClient;

import com.lanrilor.music.android.media.MusicService;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentNameProvider implements Provider {
    public final Provider<Context> contextProvider;
    /**
     * Held only to be null-checked in get(); it adds nothing else to the result.
     */
    public final ViewModelModule module;

    public ComponentNameProvider(ViewModelModule viewModelModule, Provider<Context> provider) {
        this.module = viewModelModule;
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ViewModelModule viewModelModule = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(viewModelModule);
        Intrinsics.checkNotNullParameter(context, "context");
        return MediaServiceClient.Companion.getInstance(context, new ComponentName(context, MusicService.class));
    }
}
