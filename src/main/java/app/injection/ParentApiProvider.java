package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new ParentApiFactory tied to this MainActivityInjector, and nothing is
 * cached.
 */
public class ParentApiProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentApiProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new ParentApiFactory();
    }
}
