package player

/** A rating the user gave an item. */
class UserRating(val value: Float)
