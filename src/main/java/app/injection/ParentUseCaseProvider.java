package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new ProximityFragmentFactory tied to this MainActivityInjector, and nothing
 * is cached.
 */
public class ParentUseCaseProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentUseCaseProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new ProximityFragmentFactory(null);
    }
}
