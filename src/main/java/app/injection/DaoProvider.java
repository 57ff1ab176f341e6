package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new OnBoardingNotificationActivityFactory tied to component, and nothing is cached.
 */
public class DaoProvider implements Provider {
    public final AppComponent component;

    public DaoProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new OnBoardingNotificationActivityFactory(null);
    }
}
