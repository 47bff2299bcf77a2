/*
 * Compares two values in one of four ways picked by sortMode: Sizes by pixel area, lists by their
 * first SelectionResult entry, CrashReports under a crash-shield guard, and, for any other mode,
 * Files by name in reverse.
 */
package app.tasks

import app.crash.CrashShieldRegistry
import app.reporting.ReportUploader
import app.reports.CrashReport
import app.selection.SelectionResult
import java.util.Comparator

class ComparatorSorter(private val sortMode: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        when (sortMode) {
            0 -> {
                // Orders sizes by area (width*height)
                val area1 = (first as android.util.Size).width.toLong() * first.height
                val area2 = (second as android.util.Size).width.toLong() * second.height
                // Widening to Long keeps large areas from overflowing Int; for example 1920x1080
                // (2073600) against 1280x720 (921600) gives 1.
                return java.lang.Long.signum(area1 - area2)
            }
            1 -> {
                // Compares the first entries of two lists
                @Suppress("UNCHECKED_CAST")
                val listA = first as List<SelectionResult.Entry>
                @Suppress("UNCHECKED_CAST")
                val listB = second as List<SelectionResult.Entry>
                // An empty list throws IndexOutOfBoundsException.
                return listA[0].compareTo(listB[0])
            }
            2 -> {
                val pairA = first as CrashReport
                val pairB = second as CrashReport
                // Stays 0 when the shield disables ReportUploader or compareTo throws, so such
                // reports compare as equal.
                var result = 0
                if (!CrashShieldRegistry.isDisabled(ReportUploader::class.java)) {
                    try {
                        result = pairA.compareTo(pairB)
                    } catch (e: Throwable) {
                        CrashShieldRegistry.handle(ReportUploader::class.java, e)
                    }
                }
                return result
            }
            else -> {
                // Orders files by name, descending
                val fileA = first as java.io.File
                val fileB = second as java.io.File
                // For example, "b.txt" sorts before "a.txt".
                return fileB.name.compareTo(fileA.name)
            }
        }
    }
}
