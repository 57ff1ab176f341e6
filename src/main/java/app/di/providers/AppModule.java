/*
 * Empty module type that the network providers hold and null-check in get().
 */
package app.di.providers;

public final class AppModule {
}
