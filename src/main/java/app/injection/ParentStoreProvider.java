package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new DetailsCategoryFragmentFactory tied to this MainActivityInjector, and nothing is
 * cached.
 */
public class ParentStoreProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentStoreProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new DetailsCategoryFragmentFactory(null);
    }
}
