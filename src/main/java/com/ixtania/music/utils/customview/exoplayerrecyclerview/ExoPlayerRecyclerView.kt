/*
 * Declares a RecyclerView that is also a DefaultLifecycleObserver, so once it is added to a
 * LifecycleOwner's lifecycle it receives that owner's callbacks from create to destroy. It passes
 * no AttributeSet to RecyclerView, so XML attributes are not applied through this constructor.
 * Subclasses supply the Context and may override setMediaObjects to take a list of MediaObject
 * items.
 */
package com.ixtania.music.utils.customview.exoplayerrecyclerview

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.MediaObject

/**
 * The only constructor is protected, so instances come only from subclasses (with their Context).
 */
open class ExoPlayerRecyclerView protected constructor(context: Context) : RecyclerView(context, null),
    DefaultLifecycleObserver {

    enum class VolumeState { ON, OFF }


    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle Callbacks
    ///////////////////////////////////////////////////////////////////////////
    final override fun onCreate(owner: LifecycleOwner) {

    }

    /**
     * Each lifecycle override is final, so subclasses cannot replace these empty bodies.
     */
    final override fun onStart(owner: LifecycleOwner) {

    }

    final override fun onResume(owner: LifecycleOwner) {


    }

    final override fun onPause(owner: LifecycleOwner) {

    }

    final override fun onStop(owner: LifecycleOwner) {

    }

    final override fun onDestroy(owner: LifecycleOwner) {


    }

    ///////////////////////////////////////////////////////////////////////////
    // Private Methods
    ///////////////////////////////////////////////////////////////////////////


    private fun setVolumeControl(state: VolumeState) {

        if (state === VolumeState.OFF) {
            throw NullPointerException()
        }
        else if (state === VolumeState.ON) {
            throw NullPointerException()
        }
    }

    /**
     * Open with an empty body, so on the base class the call has no effect until a subclass
     * overrides it.
     */
    open fun setMediaObjects(mediaObjects: ArrayList<MediaObject>) {


    }
}
