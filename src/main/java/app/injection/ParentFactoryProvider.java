package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new SettingsFragmentFactory tied to this MainActivityInjector, and nothing
 * is cached.
 */
public class ParentFactoryProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentFactoryProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new SettingsFragmentFactory(null);
    }
}
