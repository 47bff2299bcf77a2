/*
 * Listens to lifecycle events from any source and toggles the owner's f flag, checking only the
 * event and never the source. Events other than ON_START and ON_STOP leave the flag unchanged.
 */
package lifecycle.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.a_2

class SavedStateLifecycleObserver(val owner: a_2) : LifecycleEventObserver {

    // Saving state is allowed only between ON_START and ON_STOP.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            owner.f = true
        } else if (event == Lifecycle.Event.ON_STOP) {
            owner.f = false
        }
    }
}
