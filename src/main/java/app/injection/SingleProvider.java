package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new MainActivityFactory tied to component, and nothing is cached.
 */
public class SingleProvider implements Provider {
    public final AppComponent component;

    public SingleProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MainActivityFactory(null);
    }
}
