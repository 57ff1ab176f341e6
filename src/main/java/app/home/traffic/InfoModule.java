/*
 * Empty module whose instance the provider factories only null-check before building.
 */
package app.home.traffic;

public final class InfoModule {
}
