package fetch

/** One slice of a parallel download: its byte range and how much of it is downloaded. */
class FileSlice(val id: Int, val position: Int, val startBytes: Long, val endBytes: Long, var downloaded: Long = 0L)
