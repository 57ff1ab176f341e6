package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new HistoryFragmentFactory tied to this MainActivityInjector, and nothing is
 * cached.
 */
public class ParentRepoProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentRepoProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new HistoryFragmentFactory(null);
    }
}
