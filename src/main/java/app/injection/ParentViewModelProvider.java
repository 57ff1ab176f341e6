package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new PlayerAudioFragmentFactory tied to this MainActivityInjector, and
 * nothing is cached.
 */
public class ParentViewModelProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentViewModelProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new PlayerAudioFragmentFactory(null);
    }
}
