package com.ixtania.music.ui.main.view.activity

import android.view.View
import com.ixtania.music.data.model.AdsConfigModel
import com.ixtania.music.start.AppStarter
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * A free user's start with display ads switched on (remote config's serve_display_Ad): the splash
 * asks for its native ad and its interstitial, the ad service fails both, the ad slot stays gone
 * and the splash goes straight on to home.
 */
@RunWith(RobolectricTestRunner::class)
class SplashAdTest {

    @After
    fun clearAdsConfig() = CommonUtils.setAdsConfig(null)

    private fun logged(tag: String, start: String) =
        ShadowLog.getLogsForTag(tag).any { it.msg.startsWith(start) }

    @Test
    fun theSplashAdFailsAndTheSplashGoesOnToHome() {
        CommonUtils.setAdsConfig(AdsConfigModel(serveDisplayAd = true))
        val starter = AppStarter()
        val home = starter.start("", null)
        val splash = starter.path[0] as SplashActivity

        assertNotNull(splash.adLoader)
        assertTrue(logged("SplashNativeAd", "onAdFailedToLoad"))
        assertTrue(logged("adLogger-4", "Close"))
        assertFalse(splash.isAdLoaded)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.nativeTemplateView).visibility)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.imgSplash).visibility)

        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java, home.javaClass)
        assertTrue(AppStarter.visibleText(home).contains("Home"))
    }
}
