package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new PodcastFragmentFactory tied to this MainActivityInjector, and nothing
 * is cached.
 */
public class ParentClientProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentClientProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new PodcastFragmentFactory(null);
    }
}
