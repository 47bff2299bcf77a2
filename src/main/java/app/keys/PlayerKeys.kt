package app.keys

/** Keys and defaults that the favourite pages' events and toasts share. */
object PlayerKeys {
    /** The empty text an event value starts from (a count is added onto it). */
    const val defaultValue = BundleKeys.DEFAULT_VALUE

    /** The step a favourite toast is logged under. */
    const val METHOD_NAME = "setAddOrRemoveFavourite"
}
