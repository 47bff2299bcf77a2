package media.session

/** A media session's host; a Controller is one controller connected to it. */
class SessionHost {
    class Controller(val packageName: String, val uid: Int)
}
