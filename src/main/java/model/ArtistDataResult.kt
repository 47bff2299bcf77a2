package model

/** How an artist page's data came back: whether some of its parts failed to load. */
class ArtistDataResult(val isPartialFailure: Boolean)
