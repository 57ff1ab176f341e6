package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new TrafficInfoFragmentFactory tied to this MainActivityInjector, and nothing is
 * cached.
 */
public class ParentCacheProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentCacheProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new TrafficInfoFragmentFactory(null);
    }
}
