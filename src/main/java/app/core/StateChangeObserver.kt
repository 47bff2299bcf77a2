/*
 * Reacts to lifecycle changes in one of two ways chosen by type, casting owner and extra to the
 * types that mode needs, so a mismatched pair throws ClassCastException. Type 0 checks the event
 * itself, while every other type reads the source's current state instead.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.core.o_2
import app.core.s_2
import js.k1_2

class StateChangeObserver(
    val type: Int,
    val owner: Any,
    val extra: Any
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (type) {
            0 -> {
                val mediaPlayerImplDirect = owner as o_2
                val listener = extra as s_2
                val event1 = event
                if (event1 == Lifecycle.Event.ON_DESTROY) {
                    mediaPlayerImplDirect.a(listener)
                }
                return
            }
            else -> {
                val userSessionHolderModel = owner as LifecycleController
                val playbackFeatureSegmentManager = extra as k1_2

                // On DESTROYED it calls r0(null) on extra before owner.a(), and skips the pause or
                // resume step.
                if(source.lifecycle.currentState == Lifecycle.State.DESTROYED){
                    playbackFeatureSegmentManager.r0(null)
                    userSessionHolderModel.a()
                } else {
                    // Lifecycle.State compares by declaration order, so with owner.b at STARTED, a
                    // CREATED source gives a negative result and sets the pause flag, while
                    // STARTED or RESUMED resumes.
                    val compareTo = source.lifecycle.currentState.compareTo(userSessionHolderModel.b)
                    val onBackPressedCallback = userSessionHolderModel.c

                    // Pauses below the minimum state, resumes a paused queue otherwise.
                    if(compareTo < 0){
                        onBackPressedCallback.a = true

                    } else if(onBackPressedCallback.a){
                        // Resuming after the finished flag b is set throws IllegalStateException.
                        check(!onBackPressedCallback.b) { "Cannot resume a finished dispatcher".toString() }
                        onBackPressedCallback.a = false
                        onBackPressedCallback.a()

                    }
                }

                return
            }
        }
    }
}
