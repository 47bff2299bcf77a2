package app.download3

/**
 * A download request as the download engine's `requests` table keeps it: one column a member, as
 * its statements (RequestInsertStatement, RequestUpdateStatement) bind them; a listener is told of
 * its blocks, its store keeps it.
 */
interface DownloadItem {
    val id: Long
    val namespace: String?
    val url: String?
    val file: String?
    val group: Int
    val priority: Coded
    val headers: Map<String, String>
    val writtenBytes: Long
    val totalBytes: Long
    val status: Coded
    val error: Coded
    val networkType: Coded
    val created: Long
    val tag: String?
    val enqueueAction: Coded
    val identifier: Long
    val downloadOnEnqueue: Boolean
    val extras: Map<String, String>
    val autoRetryMaxAttempts: Int
    val autoRetryAttempts: Int

    /** A column kept as its number (priority, status, error, network type, enqueue action). */
    interface Coded {
        val value: Int
    }
}
