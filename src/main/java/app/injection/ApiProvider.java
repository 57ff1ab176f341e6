package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new SplashActivityFactory tied to component, and nothing is cached.
 */
public class ApiProvider implements Provider {
    public final AppComponent component;

    public ApiProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SplashActivityFactory(null);
    }
}
