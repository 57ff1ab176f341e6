/*
 * Empty module object that the splash providers null-check through getClass before reading their
 * values.
 */
package app.splash;

public final class SplashModule {
}
