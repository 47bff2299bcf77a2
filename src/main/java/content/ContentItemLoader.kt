package content

import androidx.lifecycle.MutableLiveData

/** Looks an item up by its key in [itemDao] and posts it to [resultData]. */
class ContentItemLoader(val itemDao: ItemDao) {
    val resultData = MutableLiveData<Any?>()

    fun interface ItemDao {
        fun findById(id: String): Any?
    }
}
