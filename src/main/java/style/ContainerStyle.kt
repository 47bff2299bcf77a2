package style

/**
 * Container style that stores its own background color instead of extending BaseStyle, so it is
 * not a BaseStyle subtype.
 */
class ContainerStyle(val backgroundColor: String) {
    override fun toString(): String {
        return "ContainerStyle(backgroundColor='$backgroundColor')"
    }
}
