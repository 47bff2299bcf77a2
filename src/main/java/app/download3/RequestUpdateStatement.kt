/*
 * Rewrites every column of an existing `requests` row from a DownloadItem. createQuery gives an
 * UPDATE with twenty SET placeholders plus one more for the WHERE clause, and bind fills all
 * twenty-one. Indexes 1 to 20 use the same order and null handling as RequestInsertStatement, so
 * the two classes must be changed in step.
 */
package app.download3

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import com.ixtania.fetch2.database.DownloadDatabase

class RequestUpdateStatement(
    val dao: SongDurationDao,
    database: DownloadDatabase,
) : EntityDeletionOrUpdateAdapter<DownloadItem>(database) {

    /**
     * With OR REPLACE, if the new values collide with another row on a uniqueness constraint,
     * SQLite deletes that other row and completes the update.
     */
    public override fun createQuery(): String =
        "UPDATE OR REPLACE `requests` SET `_id` = ?,`_namespace` = ?,`_url` = ?,`_file` = ?,`_group` = ?,`_priority` = ?,`_headers` = ?,`_written_bytes` = ?,`_total_bytes` = ?,`_status` = ?,`_error` = ?,`_network_type` = ?,`_created` = ?,`_tag` = ?,`_enqueue_action` = ?,`_identifier` = ?,`_download_on_enqueue` = ?,`_extras` = ?,`_auto_retry_max_attempts` = ?,`_auto_retry_attempts` = ? WHERE `_id` = ?"

    public override fun bind(
        statement: SupportSQLiteStatement,
        entity: DownloadItem,
    ) {
        // The id is bound twice: here as the new `_id`, and at index 21 for the WHERE clause. With
        // id 7, both values are 7, so the row whose `_id` is 7 is rewritten in place and keeps its
        // id.
        statement.bindLong(1, entity.id)
        val namespace = entity.namespace
        if (namespace == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, namespace)
        }
        val url = entity.url
        if (url == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, url)
        }
        val file = entity.file
        if (file == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, file)
        }
        statement.bindLong(5, entity.group.toLong())
        statement.bindLong(6, entity.priority.value.toLong())
        val headersString = Converters.headersToString(entity.headers)
        if (headersString == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, headersString)
        }
        statement.bindLong(8, entity.writtenBytes)
        statement.bindLong(9, entity.totalBytes)
        statement.bindLong(10, entity.status.value.toLong())
        statement.bindLong(11, entity.error.value.toLong())
        statement.bindLong(12, entity.networkType.value.toLong())
        statement.bindLong(13, entity.created)
        val tag = entity.tag
        if (tag == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, tag)
        }
        statement.bindLong(15, entity.enqueueAction.value.toLong())
        statement.bindLong(16, entity.identifier.toLong())
        // The boolean is stored as 1 or 0, matching the insert path.
        statement.bindLong(17, if (entity.downloadOnEnqueue) 1L else 0L)
        val extrasString = Converters.extrasToString(entity.extras)
        if (extrasString == null) {
            statement.bindNull(18)
        } else {
            statement.bindString(18, extrasString)
        }
        statement.bindLong(19, entity.autoRetryMaxAttempts.toLong())
        statement.bindLong(20, entity.autoRetryAttempts.toLong())
        // This value selects the row to update; if no row has this `_id`, the statement changes
        // nothing.
        statement.bindLong(21, entity.id)
    }
}
