package app.podcast.category;

/** Module instance required by the category factories; it holds no state. */
public final class CategoriesModule {
}
