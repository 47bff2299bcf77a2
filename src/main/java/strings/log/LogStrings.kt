package strings.log

/** Prefixes of the deeplink parser's log lines. */
object LogStrings {
    /** Put before the number of path segments a deeplink has. */
    const val logPrefix = "pathArray-size:"
}
