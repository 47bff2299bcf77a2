package crashdata

/** The charset Crashlytics' reports are written in. */
object TextEncoding {
    val charset = Charsets.UTF_8
}
