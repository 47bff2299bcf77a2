package app.ui.listeners

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.media3.ui.PlayerControlView
import com.ixtania.myplay.activity.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewClickDispatcherTest {

    /** The player controls' fullscreen button handled by the dispatchers' kind 0: a tap enters fullscreen, the next leaves it. */
    @Test
    fun theFullscreenButtonWithTheDispatchersAsItsListenerTogglesFullscreen() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar)
        for (listener in listOf<(PlayerControlView) -> View.OnClickListener>({ ViewClickDispatcher(it, 0) }, { ClickDispatcher(it, 0) })) {
            val controls = PlayerControlView(context)
            val told = mutableListOf<Boolean>()
            @Suppress("DEPRECATION")
            controls.setOnFullScreenModeChangedListener { told.add(it) }
            val button = controls.findViewById<View>(R.id.exo_fullscreen)
            button.setOnClickListener(listener(controls))

            button.performClick()
            button.performClick()
            assertEquals(listOf(true, false), told)
        }
    }
}
