/*
 * Empty module type that MoshiProvider holds and null-checks before building.
 */
package app.di.providers;

public final class JsonModule {
}
