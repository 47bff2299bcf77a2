package helper

/** The pages' message bar, under the name the detail callbacks use. */
typealias MessageUtils = app.util2.SnackbarHelper
