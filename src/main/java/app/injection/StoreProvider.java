package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new MyFirebaseServiceFactory tied to component, and nothing is cached.
 */
public class StoreProvider implements Provider {
    public final AppComponent component;

    public StoreProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MyFirebaseServiceFactory(null);
    }
}
