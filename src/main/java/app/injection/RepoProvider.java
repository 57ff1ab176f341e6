package app.injection;

import javax.inject.Provider;

/**
 * Every get call builds a new PlayRadioReceiverFactory tied to component, and nothing is cached.
 */
public class RepoProvider implements Provider {
    public final AppComponent component;

    public RepoProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PlayRadioReceiverFactory(null);
    }
}
