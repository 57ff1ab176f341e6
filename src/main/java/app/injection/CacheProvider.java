package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new FirstOnBoardingActivityFactory tied to component, and nothing is cached.
 */
public class CacheProvider implements Provider {
    public final AppComponent component;

    public CacheProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FirstOnBoardingActivityFactory(null);
    }
}
