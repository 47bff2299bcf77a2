package com.ixtania.music.utils

import android.net.Uri
import app.data.preference.SharedPrefHelper
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.UserSubscriptionModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {

    @After
    fun forgetUser() {
        SharedPrefHelper.getInstance().clearUserData()
    }

    @Test
    fun safeStringKeepsNullAndCutsLongValuesForEvents() {
        assertNull(CommonUtils.getSafeString(null))
        assertEquals("https://host/api", CommonUtils.getSafeString("  https://host/api "))
        assertEquals(CommonUtils.MAX_EVENT_VALUE_LENGTH, CommonUtils.getSafeString("x".repeat(250))!!.length)
    }

    @Test
    fun remoteConfigTextThatIsNoObjectGivesAnEmptyObject() {
        assertEquals(3, CommonUtils.parseJsonObject("{\"coolingDays\":3}").get("coolingDays").asInt)
        assertEquals(0, CommonUtils.parseJsonObject("").size())
        assertEquals(0, CommonUtils.parseJsonObject("[1,2]").size())
        assertEquals(0, CommonUtils.parseJsonObject("{not json").size())
    }

    @Test
    fun storedListTextSplitsBackIntoItems() {
        assertEquals(listOf("Pop", "Rock"), CommonUtils.getListFromString("[Pop, Rock]"))
        assertEquals(listOf("SVOD"), CommonUtils.getListFromString("SVOD"))
        assertTrue(CommonUtils.getListFromString("null").isEmpty())
        assertTrue(CommonUtils.getListFromString("[]").isEmpty())
    }

    @Test
    fun rightsTextNamesItsPlanWithPtvodBeforeTvod() {
        assertEquals(PlanNames.PTVOD.ordinal, CommonUtils.getPlanTypeFromName("[PTVOD]"))
        assertEquals(PlanNames.TVOD.ordinal, CommonUtils.getPlanTypeFromName("[TVOD]"))
        assertEquals(PlanNames.SVOD.ordinal, CommonUtils.getPlanTypeFromName("[AMOD, SVOD]"))
        assertEquals(PlanNames.NONE.ordinal, CommonUtils.getPlanTypeFromName("[AMOD]"))
        assertTrue(CommonUtils.isPremiumContent(arrayListOf("SVOD")))
        assertFalse(CommonUtils.isPremiumContent(arrayListOf("AMOD")))
    }

    @Test
    fun onlyAnActiveStoredSubscriptionIsPremium() {
        val prefs = SharedPrefHelper.getInstance()
        assertFalse(CommonUtils.isPremiumUser())

        prefs.saveUserSubscription(subscription("1"))
        assertTrue(CommonUtils.isPremiumUser())

        prefs.saveUserSubscription(subscription("0"))
        assertFalse(CommonUtils.isPremiumUser())
    }

    @Test
    fun deeplinkPathBecomesTheDetailPageExtras() {
        RuntimeEnvironment.getApplication()
        val intent = runBlocking {
            CommonUtils.DeeplinkIntentLoader(Uri.parse("https://app.example/album/summer-hits/4242?src=share")).load()
        }
        assertEquals("album", intent.getStringExtra("extra_page_name"))
        assertEquals("summer-hits", intent.getStringExtra("extra_page_detail_name"))
        assertEquals("4242", intent.getStringExtra("extra_page_detail_id"))
        assertEquals("src=share", intent.getStringExtra("extra_queryParam"))
        assertFalse(intent.getBooleanExtra("isCategoryPage", true))
    }

    private fun subscription(status: String) = UserSubscriptionModel(
        success = true,
        data = UserSubscriptionModel.Data(
            subscription = UserSubscriptionModel.Data.Subscription(subscriptionStatus = status.toInt())
        )
    )
}
