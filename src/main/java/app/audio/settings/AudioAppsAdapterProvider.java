package app.audio.settings;

import java.util.Objects;

import d.w.c.Intrinsics;

import o.a.Provider;

public final class AudioAppsAdapterProvider implements Provider {
    public final AudioAppsModule module;
    public final Provider<b.d.a.i> glideProvider;

    @Override
    public Object get() {
        AudioAppsModule audioAppsModule = this.module;
        b.d.a.i glideRequests = this.glideProvider.get();
        Objects.requireNonNull(audioAppsModule);
        Intrinsics.e(glideRequests, "glide");
        return new AudioAppsAdapter(glideRequests);
    }

    public AudioAppsAdapterProvider(AudioAppsModule audioAppsModule, Provider<b.d.a.i> provider) {
        this.module = audioAppsModule;
        this.glideProvider = provider;
    }
}
