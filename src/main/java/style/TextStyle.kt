package style

/**
 * Text style that adds a font size to BaseStyle's background color; toString quotes the color and
 * then appends the size.
 */
class TextStyle(backgroundColor: String, val fontSize: Int) :
    BaseStyle(backgroundColor) {
    override fun toString(): String {
        return "TextStyle(backgroundColor='$backgroundColor', fontSize=$fontSize)"
    }
}
