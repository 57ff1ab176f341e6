package app.podcast.viewmodel;

/**
 * Holds no state; the podcast home's factories only require an instance to be non-null.
 */
public final class PodcastFragmentModule {
}
