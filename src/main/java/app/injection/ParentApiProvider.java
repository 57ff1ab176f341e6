package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new HomeFragmentFactory tied to this MainActivityInjector, and nothing is
 * cached.
 */
public class ParentApiProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentApiProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new HomeFragmentFactory(null);
    }
}
