/*
 * Stateless module object; the providers here only null-check it before building values.
 */
package app.home.viewmodel;

public final class HomeModule {}
