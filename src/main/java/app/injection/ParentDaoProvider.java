package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new MusicFragmentFactory tied to this MainActivityInjector, and nothing is
 * cached.
 */
public class ParentDaoProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentDaoProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new MusicFragmentFactory(null);
    }
}
