/*
 * Reacts to the lifecycle events of whichever owner it is registered with. Only onStart does any
 * work, writing a DEBUG message through Logger each time the owner starts. The onCreate, onResume,
 * onPause, onStop and onDestroy overrides have empty bodies, so those events pass without effect.
 */
package com.ixtania.music.eventanalytic.eventsubscriber

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixtania.music.IxtaniaMusicApp
import logging.LogPriority
import logging.Logger

/**
 * Observes the application lifecycle events.
 */
class ApplicationLifecycleObserver(
    context: IxtaniaMusicApp
) : DefaultLifecycleObserver {


    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
        Logger.log("ApplicationListener - Start", LogPriority.DEBUG)
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }
}
