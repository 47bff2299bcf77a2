package observers

/**
 * The observer ResponseDispatcher kind 1 hands the video page's bookmarks to (its kind 19), under
 * the name that kind imports: app.ui.observer.ObserverDispatcher.
 */
typealias ObserverDispatcher = app.ui.observer.ObserverDispatcher
