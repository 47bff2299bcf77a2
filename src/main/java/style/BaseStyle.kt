/*
 * Base style holding a background color string, open so the button, image and text styles can
 * extend it.
 */
package style

open class BaseStyle(
    val backgroundColor: String
)
