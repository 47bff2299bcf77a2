package app.data.preference

import com.ixtania.music.data.model.LibraryAllRespModel
import com.ixtania.music.data.model.UserOrdersModel
import com.ixtania.music.data.model.UserSettingRespModel
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPrefHelperTest {

    private val prefs = SharedPrefHelper(RuntimeEnvironment.getApplication())

    @Test
    fun signedInUntilClearedAndGuestsAreNotSignedIn() {
        assertFalse(prefs.isLoggedIn())
        prefs.saveString("u-42", SharedPrefHelper.KEY_USER_ID)
        // The device's silent user has an id too; a real login makes the user signed in.
        assertFalse(prefs.isLoggedIn())
        prefs.saveValue(true, "real_user")
        prefs.setLanguage("hi")
        assertTrue(prefs.isUserLoggedIn())
        assertEquals("u-42", prefs.getUserId())

        prefs.setGuestUser(true)
        assertFalse(prefs.isLoggedIn())
        prefs.setGuestUser(false)

        prefs.clearUserData()
        assertFalse(prefs.isLoggedIn())
        assertEquals("", prefs.getUserId())
        // App settings outlive the user.
        assertEquals("hi", SharedPrefHelper(RuntimeEnvironment.getApplication()).getLanguage())
    }

    @Test
    fun theOrdersSettingsAndLibraryRowsKeptForAUserGoWhenTheUserIsCleared() {
        prefs.setUserOrders(UserOrdersModel())
        prefs.saveUserSetting("MUSICPLAYBACK_SETTING", UserSettingRespModel())
        prefs.setLibraryRows(arrayListOf(LibraryAllRespModel.Row()))

        prefs.clearUserData()
        assertNull(prefs.getUserOrders())
        assertNull(prefs.getUserSetting("MUSICPLAYBACK_SETTING"))
        assertNull(prefs.getLibraryRows())
    }

    @Test
    fun aValueStoredAsAnotherTypeReadsAsTheDefault() {
        prefs.saveValue("yes", "CHOOES_LANGUAGE")
        assertEquals(true, prefs.get(true, "CHOOES_LANGUAGE") as Boolean)
        prefs.saveValue(false, "CHOOES_LANGUAGE")
        assertEquals(false, prefs.get(true, "CHOOES_LANGUAGE") as Boolean)
    }
}
