package com.ixtania.music.utils

import android.content.Context
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConnectionUtilTest {

    @Test
    fun offlineTheScreensAreToldAndOnlyThePopupFormShowsIt() {
        val context = RuntimeEnvironment.getApplication()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)

        val util = ConnectionUtil(context)
        assertFalse(util.isOnline(false))
        assertNull(ShadowToast.getLatestToast())
        assertEquals(ConnectionUtil.NONE, util.networkType)

        assertFalse(util.isOnline())
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onlineOnTheDefaultNetwork() {
        val util = ConnectionUtil(RuntimeEnvironment.getApplication())
        assertTrue(util.isOnline(false))
        assertTrue(util.networkType != ConnectionUtil.NONE)
    }
}
