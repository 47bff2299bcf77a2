package events

import com.facebook.internal.instrument.anrreport.ANRHandler
import features.FeatureGate

/**
 * AppStartupListener's two uses: kind 10 is the Facebook SDK's ANR-report switch (once on, ANRs are
 * watched and reported); kind 4 is the event a player queues for its listeners (flag 26).
 */
class EventTask(val kind: Int) : FeatureGate.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) ANRHandler.enable()
    }
}
