/*
 * A stateless marker type: every instance equals every other, so any two are interchangeable as
 * map keys or set members.
 */
package download

class ActiveDownloadInfo {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ActiveDownloadInfo
        return true
    }

    // All instances share one hash code, matching equals.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Returns a fixed string; no instance state is read.
     */
    override fun toString(): String {
        return "ActiveDownloadInfo(fetchObserver=null, includeAddedDownloads=false)"
    }
}
