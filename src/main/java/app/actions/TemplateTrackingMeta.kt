package app.actions

/**
 * cardId and widgetId are plain ints; nothing here checks their range.
 */
class TemplateTrackingMeta(
    val templateName: String,
    val cardId: Int,
    val widgetId: Int
) {
    override fun toString(): String {
        return "TemplateTrackingMeta(templateName='$templateName', cardId=$cardId, widgetId=$widgetId)"
    }
}
