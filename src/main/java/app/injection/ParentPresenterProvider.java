package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new LegalNoticeFragmentFactory tied to this MainActivityInjector, and
 * nothing is cached.
 */
public class ParentPresenterProvider implements Provider {
    public final AppComponent.MainActivityInjector parentComponent;

    public ParentPresenterProvider(AppComponent.MainActivityInjector parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return parentComponent.new LegalNoticeFragmentFactory(null);
    }
}
