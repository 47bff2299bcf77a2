/*
 * Builds temp-file paths and HTTP range requests for a download, deletes its temp files, and
 * rewrites its resume offset. All paths are keyed by download id under one temp directory. Both
 * file helpers swallow every exception.
 */
package download

import download2.DownloadExtras
import download2.FileUtils
import download2.SliceRequester
import downloads.DownloadItem
import eb.AhAx.rvKYwAu
import java.io.File
import java.io.RandomAccessFile

/**
 * For id 7 and index 2 the path is "dir/7.2" followed by the suffix constant.
 */
fun getChunkFilePath(downloadId: Int, index: Int, fileTempDir: String): String {
    return "$fileTempDir/$downloadId.$index${rvKYwAu.YghliDkQawWk}"
}

/**
 * For id 7 this gives "dir/7.meta.data".
 */
fun getMetaFilePath(downloadId: Int, fileTempDir: String): String {
    return "$fileTempDir/$downloadId.meta.data"
}

fun deleteDownloadFiles(downloadId: Int, fileTempDir: String) {
    try {
        val tempDir = File(fileTempDir)
        if (tempDir.exists()) {
            // listFiles returns null when the path isn't a readable directory, which the safe
            // calls turn into a no-op. For id 7, "7.meta.data" has the name without extension
            // "7.meta" and matches. "17.meta.data" does not, because the trailing dot in the
            // prefix blocks ids that merely start with 7.
            tempDir.listFiles()
                ?.filter { file -> file.nameWithoutExtension.startsWith("$downloadId.") }
                ?.forEach { file ->
                    if (file.exists()) file.delete()
                }
        }
    } catch (e: Exception) {
    }
}

fun createRequest(download: DownloadItem, requestMethod: String): SliceRequester.RangeRequest {
    // Passing -1 for both bounds gives the open range "bytes=0-", which asks for the whole file.
    return createRangeRequest(download, -1, -1, requestMethod, 0)
}

fun createRangeRequest(
    download: DownloadItem, start: Long = -1L, end: Long = -1L,
    requestMethod: String = "GET", index: Int
): SliceRequester.RangeRequest {
    // -1 is the "unset" value: start 100 and end 199 give "bytes=100-199", while start -1 and end
    // -1 give "bytes=0-".
    val rangeHeader = "bytes=${if (start == -1L) 0 else start}-${if (end == -1L) "" else end}"
    // Headers are copied first so the item's own map is left untouched, and put replaces any Range
    // header the item already carried.
    val headers = LinkedHashMap(download.headers).apply {
        put("Range", rangeHeader)
    }
    return SliceRequester.RangeRequest(
        download.url, headers, download.file,
        FileUtils.getFileUri(download.file),
        requestMethod = requestMethod, extras = DownloadExtras(download.extras)
    )
}

fun writeResumeOffset(downloadId: Int, offset: Int, fileTempDir: String) {
    try {
        val file = getMetaFilePath(downloadId, fileTempDir)
        val value = offset.toLong()

        val metaFile = FileUtils.getFile(file)
        // The offset is only written when the meta file already exists; this never creates it.
        if (metaFile.exists()) {
            val randomAccessFile = RandomAccessFile(metaFile, "rw")
            try {
                randomAccessFile.seek(0L)
                // Truncating after seeking leaves the file holding exactly the 8-byte big-endian
                // long written next.
                randomAccessFile.setLength(0L)
                randomAccessFile.writeLong(value)
            } catch (e: Exception) {
            } finally {
                try {
                    randomAccessFile.close()
                } catch (e: Exception) {
                }
            }
        }
    } catch (e: Exception) {
    }
}
