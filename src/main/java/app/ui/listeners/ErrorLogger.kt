package app.ui.listeners

import com.facebook.internal.instrument.ExceptionAnalyzer

/** The Facebook SDK's ExceptionAnalyzer under the name the crash shield logs a caught error with. */
object ErrorLogger {
    @JvmStatic
    fun log(error: Throwable) = ExceptionAnalyzer.execute(error)
}
