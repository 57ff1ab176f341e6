package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new CategoryFragmentFactory tied to this MainActivityInjector, and nothing
 * is cached.
 */
public class ParentSingleProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentSingleProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new CategoryFragmentFactory(null);
    }
}
