package app.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.ixtania.music.data.model.SleepDialogModel
import com.ixtania.myplay.activity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SleepTimerAdapterTest {

    @Test
    fun rowsShowTheirTitlesTheLastHidesItsDividerAndATapReportsTheRowsChoice() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar)
        val chosen = mutableListOf<SleepDialogModel>()
        val adapter = SleepTimerAdapter(context, object : SleepTimerAdapter.OnSleepTimeChangeItemClickListener {
            override fun onSleepTimeChangeItemClick(sleepTimeModel: SleepDialogModel) {
                chosen.add(sleepTimeModel)
            }
        })
        val fifteen = SleepDialogModel("15 minutes")
        val end = SleepDialogModel("End of track")
        adapter.sleepTimes = listOf(fifteen, end)
        val parent = FrameLayout(context)

        val first = adapter.createViewHolder(parent, 0) as SleepTimerAdapter.SleepTimeViewHolder
        adapter.bindViewHolder(first, 0)
        val last = adapter.createViewHolder(parent, 0) as SleepTimerAdapter.SleepTimeViewHolder
        adapter.bindViewHolder(last, 1)

        assertEquals(2, adapter.itemCount)
        assertEquals("15 minutes", first.itemView.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.VISIBLE, first.underline.visibility)
        assertEquals(View.INVISIBLE, last.underline.visibility)

        last.container.performClick()
        assertEquals(1, chosen.size)
        assertSame(end, chosen[0])
    }
}
