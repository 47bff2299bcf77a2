package app.repository

/** The podcast pages' result holder under the name the audiobook episodes fetch uses. */
typealias PodcastViewModel = PlaylistDynamicCarouselViewModel
