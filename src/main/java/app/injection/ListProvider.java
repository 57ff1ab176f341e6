package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new LocationUpdatesServiceFactory tied to component, and nothing is cached.
 */
public class ListProvider implements Provider {
    public final AppComponent component;

    public ListProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new LocationUpdatesServiceFactory(null);
    }
}
