package app.di.providers;

/**
 * Has no members; it is only the non-null receiver the factory requires.
 */
public final class SchedulerModule {
}
