/*
 * Empty class; ApiClientFactory and RetrofitFactory only null-check an instance of it.
 */
package app.di.providers;

public final class ApiModule {
}
