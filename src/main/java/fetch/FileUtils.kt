package fetch

import java.io.File
import java.util.concurrent.TimeUnit

/** The fetch library's file helpers. */
object FileUtils {
    /** The file at [path], its parent folders made. */
    @JvmStatic
    fun getFile(path: String): File = File(path).also { it.parentFile?.mkdirs() }

    /** Whether [intervalMillis] passed between two System.nanoTime readings. */
    @JvmStatic
    fun hasIntervalElapsed(startNanos: Long, nowNanos: Long, intervalMillis: Long): Boolean =
        TimeUnit.NANOSECONDS.toMillis(nowNanos - startNanos) >= intervalMillis
}
