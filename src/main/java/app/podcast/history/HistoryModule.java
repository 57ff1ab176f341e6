/*
 * Empty marker type held by the podcast history factories, which only null-check it.
 */
package app.podcast.history;

public final class HistoryModule {
}
