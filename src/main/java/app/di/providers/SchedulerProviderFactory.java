/*
 * Supplies the PairProvider as a new CoroutineDispatchers on each get(), through a static method
 * that throws on a null module.
 */
package app.di.providers;

import app.callbacks.PairProvider;

import app.state.CoroutineDispatchers;

import java.util.Objects;

import javax.inject.Provider;

public final class SchedulerProviderFactory implements Provider {
    public final SchedulerModule module;

    /**
     * Static, so a caller holding only the module can get a PairProvider without building this
     * factory.
     */
    public static PairProvider provideSchedulerProvider(SchedulerModule schedulerModule) {
        Objects.requireNonNull(schedulerModule);
        return new CoroutineDispatchers();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideSchedulerProvider(this.module);
    }

    public SchedulerProviderFactory(SchedulerModule schedulerModule) {
        this.module = schedulerModule;
    }
}
