/*
 * Returns a new SettingsAdapter on each get call, after requiring module to be non-null, so no
 * adapter is shared between callers.
 */
package app.settings;

import java.util.Objects;

import javax.inject.Provider;

public final class SettingsAdapterFactory implements Provider {
    public final SettingsPlaceholder module;

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return new SettingsAdapter();
    }

    public SettingsAdapterFactory(SettingsPlaceholder module) {
        this.module = module;
    }
}
