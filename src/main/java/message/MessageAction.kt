package message

/** Where a message toast was raised, as its log names it. */
object MessageAction {
    const val VIDEO_DETAIL = "VideoDetail"
}
