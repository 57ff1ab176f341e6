package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new MusicServiceFactory tied to component, and nothing is cached.
 */
public class MapProvider implements Provider {
    public final AppComponent component;

    public MapProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MusicServiceFactory(null);
    }
}
