package tracking

/** A stream as its start is reported: the content's id, type and title. */
class StreamInfo(var id: Long = 0) {
    var contentType: String = ""
    var title: String = ""
}
