package app.home.category.details;

/** Module instance required by the category details factories; it holds no state. */
public final class ObserverModule {
}
