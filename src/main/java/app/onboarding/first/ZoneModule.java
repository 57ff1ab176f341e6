/*
 * Holds no state. Providers in this package require a non-null instance of it.
 */
package app.onboarding.first;

public final class ZoneModule {
}
