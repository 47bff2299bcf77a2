package style

/**
 * Image style that adds nothing to BaseStyle beyond a toString quoting the background color.
 */
class ImageStyle(backgroundColor: String) : BaseStyle(backgroundColor) {
    override fun toString(): String {
        return "ImageStyle(backgroundColor='$backgroundColor')"
    }
}
