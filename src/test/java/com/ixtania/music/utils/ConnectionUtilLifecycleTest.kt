package com.ixtania.music.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConnectionUtilLifecycleTest {

    @Test
    fun theOwnersDestroyDropsTheContextThroughTheGeneratedAdapter() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val util = ConnectionUtil(RuntimeEnvironment.getApplication())
        owner.registry.currentState = Lifecycle.State.RESUMED
        owner.registry.addObserver(util)
        assertTrue(util.isOnline(false))

        owner.registry.currentState = Lifecycle.State.DESTROYED
        // Without its context the util can no longer see a network.
        assertFalse(util.isOnline(false))
    }
}
