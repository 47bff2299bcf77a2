package reports

import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import features.FeatureGate

/** The Facebook SDK's error-report switch (AppStartupListener, kind 4): once on, error reports are sent. */
class ReportTask(val kind: Int) : FeatureGate.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) ErrorReportHandler.enable()
    }
}
