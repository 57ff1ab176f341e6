/*
 * Supplies a new AudioAppsAdapter on each get call, taking the request manager from the Glide
 * provider at that moment; the module is only checked for null and contributes nothing else.
 */
package app.audio.settings;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;
import com.bumptech.glide.RequestManager;

public final class AudioAppsAdapterProvider implements Provider {
    public final AudioAppsModule module;
    public final Provider<RequestManager> glideProvider;

    @Override
    public Object get() {
        AudioAppsModule audioAppsModule = this.module;
        RequestManager glideRequests = this.glideProvider.get();
        Objects.requireNonNull(audioAppsModule);
        Intrinsics.checkNotNullParameter(glideRequests, "glide");
        return new AudioAppsAdapter(glideRequests);
    }

    public AudioAppsAdapterProvider(AudioAppsModule audioAppsModule, Provider<RequestManager> provider) {
        this.module = audioAppsModule;
        this.glideProvider = provider;
    }
}
