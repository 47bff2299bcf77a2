package app.labels

/**
 * Text pieces shared by the models' toString output.
 */
object LabelStrings {
    /** Separates the mr value from the en value in Subheading's toString. */
    const val SUBHEADING_LABEL = ", en="
}
