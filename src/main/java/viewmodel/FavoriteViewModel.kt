package viewmodel

/**
 * Adds an item to the user's favourites or removes it ({contentId, typeId, action, module}): the
 * app's LiveDataFactory, under the name the my-mix page types it by (its list step,
 * AlbumDetailsListLambda, hands it a LiveDataFactory).
 */
typealias FavoriteViewModel = app.viewmodel.LiveDataFactory
