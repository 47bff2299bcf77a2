package download2

import android.net.Uri
import java.io.File

/** A download's file by its path (DownloadUtils: the range requests' target, the resume meta file). */
object FileUtils {
    @JvmStatic
    fun getFile(path: String): File = File(path)

    /** The path's URI: a content or file URI as given, a plain path as a file URI. */
    @JvmStatic
    fun getFileUri(path: String): Uri = Uri.parse(path).takeIf { it.scheme != null } ?: Uri.fromFile(File(path))
}
