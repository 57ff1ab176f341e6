package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new InfoFlashFragmentFactory tied to this MainActivityInjector, and nothing is
 * cached.
 */
public class ParentListProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentListProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new InfoFlashFragmentFactory(null);
    }
}
