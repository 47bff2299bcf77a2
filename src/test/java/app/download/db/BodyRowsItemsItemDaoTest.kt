package app.download.db

import androidx.room.Room
import com.google.gson.Gson
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.BodyRowsItemsItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.DateFormats
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BodyRowsItemsItemDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun storingARowAgainReplacesItAndKeepsItsItemAndTime() {
        val dao = db.bodyRowsDao()
        val stored = Date(1_700_000_000_000)
        val row = BodyRowsItemsItem(itemId = 7, data = BodyDataItem(id = "1001", title = "First"), type = "21",
            itype = 7, sr_no = 0, addedDateTime = stored)
        dao.onBodyRowItem(row)
        row.data?.title = "Second"
        dao.onBodyRowItem(row)

        db.query("SELECT `data`, `added_date_Time`, `itype`, `modified` FROM BodyRowsItemsItem WHERE itemId = ?", arrayOf<Any?>(7)).use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            val item = Gson().fromJson(c.getString(0), BodyDataItem::class.java)
            assertEquals("1001", item.id)
            assertEquals("Second", item.title)
            assertEquals(DateFormats.timestampFormat.format(stored), c.getString(1))
            assertEquals(7, c.getInt(2))
            assertNull(c.getString(3))
        }
    }
}
