package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new FavoritesFragmentFactory tied to this MainActivityInjector, and nothing
 * is cached.
 */
public class ParentSessionProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentSessionProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new FavoritesFragmentFactory(null);
    }
}
