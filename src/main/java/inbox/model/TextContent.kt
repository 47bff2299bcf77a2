package inbox.model

/**
 * Model for text content
 *
 */
data class TextContent(
    /**
     * title of text content
     */
    val title: String,

    /**
     * complete message
     */
    val message: String,

    /**
     * short message summary
     */
    val summary: String
) {

    /**
     * Prints all three fields in declaration order.
     */
    override fun toString(): String {
        return "TextContent(title=$title, message=$message, summary=$summary)"
    }
}
