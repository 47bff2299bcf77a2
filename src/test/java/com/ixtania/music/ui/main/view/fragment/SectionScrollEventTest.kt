package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AttributeListener
import app.analytics2.EventManager
import app.analytics2.UserAttribute
import com.google.gson.Gson
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SectionScrollEventTest {

    private val model = Gson().fromJson(
        """{"data":{"body":{"recomendation":[{"heading":"Top"},{"heading":"Top"},{"heading":"top"},{"heading":"New"}]}}}""",
        PlaylistDynamicModel::class.java
    )

    private fun scroll(first: Int, last: Int): UserAttribute? {
        val events = LinkedBlockingQueue<UserAttribute>()
        EventManager.instance = EventManager().apply {
            listeners.add(object : AttributeListener {
                override fun onAttributeAdded(userAttribute: UserAttribute) {}
                // Only the page-scroll event: a screen of an earlier test may still send its own.
                override fun onAttributeRemoved(userAttribute: UserAttribute) {
                    if (userAttribute.name == "Page Scrolled") events.add(userAttribute)
                }
            })
        }
        val context = RuntimeEnvironment.getApplication()
        val manager = object : LinearLayoutManager(context) {
            override fun findFirstVisibleItemPosition() = first
            override fun findLastVisibleItemPosition() = last
        }
        PlaylistScrollListener(manager, PlaylistDetailFragmentDynamic(), model)
            .onScrolled(RecyclerView(context), 0, 10)
        return events.poll(2, TimeUnit.SECONDS)
    }

    /** Rows of two sections in view: the page-scroll event names the screen, the last row and both sections. */
    @Test
    fun crossingSectionsSendsPageScrolled() {
        MainActivity.mainTabName = "Music"
        MainActivity.subTabName = "Podcast"
        val event = scroll(1, 3)
        assertNotNull(event)
        assertEquals("Page Scrolled", event!!.name)
        val attributes = event.getAttributes()!!
        assertEquals("Music_Podcast", attributes["Source Page"])
        assertEquals("3", attributes["Last visible row position"])
        assertEquals("Top", attributes["from_bucket"])
        assertEquals("New", attributes["to_bucket"])
    }

    /** Headings that differ only in case are one section: nothing is sent. */
    @Test
    fun sameSectionIgnoringCaseSendsNothing() {
        assertNull(scroll(1, 2))
    }
}
