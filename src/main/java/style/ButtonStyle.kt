package style

/**
 * Button style that adds a font size to the inherited background color; toString prints the font
 * size first.
 */
class ButtonStyle(backgroundColor: String, val fontSize: Int) :
    BaseStyle(backgroundColor) {
    override fun toString(): String {
        return "ButtonStyle(fontSize=$fontSize, backgroundColor=$backgroundColor)"
    }
}
