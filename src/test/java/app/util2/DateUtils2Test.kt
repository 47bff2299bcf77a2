package app.util2

import org.junit.Assert.assertEquals
import org.junit.Test

class DateUtils2Test {

    @Test
    fun serverDatesAreRewrittenAndBadOnesGiveEmptyText() {
        assertEquals("2019", DateUtils2.convertDate("yyyy/MM/dd HH:mm:ss", "yyyy", "2019/05/01 10:00:00"))
        assertEquals("01 May, 2019",
            DateUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMM, yyyy", "2019-05-01T10:00:00Z"))
        assertEquals("", DateUtils2.convertDateFormat("yyyy/MM/dd HH:mm:ss", "yyyy", "not a date"))
        assertEquals("", DateUtils2.convertDate("yyyy/MM/dd HH:mm:ss", "yyyy", null))
    }
}
