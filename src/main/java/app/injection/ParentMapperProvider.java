package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new ContactFragmentFactory tied to this MainActivityInjector, and nothing
 * is cached.
 */
public class ParentMapperProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentMapperProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new ContactFragmentFactory(null);
    }
}
