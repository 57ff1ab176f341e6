package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new AppleMusicServiceFactory tied to component, and nothing is cached.
 */
public class MapperProvider implements Provider {
    public final AppComponent component;

    public MapperProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AppleMusicServiceFactory(null);
    }
}
