package com.ixtania.music.start

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.ui.Waits
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.misplaced
import com.ixtania.music.ui.tap
import com.ixtania.music.ui.tapLabel
import com.ixtania.myplay.activity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * On a phone of 360 x 740 dp, from the start, each way in by touch: the first screen, each bottom
 * tab's screen, a home row's page, the profile and its sign-in screen, and the library's
 * create-playlist dialog show every control and text that the code uses with a size, on the screen,
 * taking a touch and clear of other texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
class PhoneScreenTest {
    private val faults = ArrayList<String>()

    private fun check(where: String, root: View) = misplaced(root).forEach { faults.add("$where: $it") }

    @Test
    fun eachWayInIsUsableOnAPhone() {
        val starter = AppStarter()
        val main = starter.start("", null) as MainActivity
        val root = main.window.decorView
        val tabs = main.findViewById<View>(R.id.tabMenu)
        check("Home", root)
        for ((index, label) in listOf("Home", "Music", "Videos", "Search", "Library", "Shorts").withIndex().reversed()) {
            tapLabel(tabs, label)
            Waits.settle()
            assertEquals(label, index, main.currentTab())
            check(label, root)
        }

        // A home row's first item opens its page.
        val rows = root.findViewById<RecyclerView>(R.id.rvRecentHistory)
        tap(rows.getChildAt(1).findViewById<RecyclerView>(R.id.rvBucketItem).getChildAt(0))
        Waits.settle()
        check("Row page", root)

        // The library's create row opens the create-playlist dialog.
        tapLabel(tabs, "Library")
        Waits.settle()
        tapLabel(root, "Playlists")
        Waits.settle()
        tapLabel(root, "Create Playlist")
        Waits.settle()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        check("Create playlist", dialog.window!!.decorView)
        dialog.dismiss()

        // The profile, and its sign-in screen.
        tapLabel(tabs, "Home")
        Waits.settle()
        tap(main.findViewById(R.id.ivUserProfile))
        Waits.settle()
        check("Profile", root)
        tap(main.findViewById(R.id.llLogin))
        Waits.settle()
        val login: Activity = Robolectric.buildActivity(Class.forName(shadowOf(main).nextStartedActivity.component!!.className)
            .asSubclass(Activity::class.java)).setup().get()
        Waits.settle()
        check(login.javaClass.simpleName, login.window.decorView)

        starter.finish()
        assertEquals(emptyList<String>(), faults)
    }
}
