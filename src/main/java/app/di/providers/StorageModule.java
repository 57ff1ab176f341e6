/*
 * Empty class with no fields or methods; only its type exists.
 */
package app.di.providers;

public final class StorageModule {
}
