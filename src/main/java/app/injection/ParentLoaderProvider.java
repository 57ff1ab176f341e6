package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new NotificationFragmentFactory tied to this MainActivityInjector, and nothing
 * is cached.
 */
public class ParentLoaderProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentLoaderProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new NotificationFragmentFactory(null);
    }
}
