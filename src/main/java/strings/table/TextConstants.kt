package strings.table

/** Fixed texts of the app's requests. */
object TextConstants {
    /** The content type of a JSON request body. */
    const val requestMediaType = "application/json; charset=utf-8"
}
