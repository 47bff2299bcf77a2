package stories

import app.util2.SortedUserStoryLambda
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.BodyRowsItemsItem

/** Orders the home's story row: users with unread stories first, then read ones, brand-hub items kept in their places. */
object StoryUserSorter {
    /** [users] (the row's story users) in the row's order, through [SortedUserStoryLambda]; [items] are the row's items. */
    fun sortRemainingUsers(users: ArrayList<BodyDataItem>, items: ArrayList<BodyRowsItemsItem?>?): ArrayList<BodyDataItem> {
        @Suppress("UNCHECKED_CAST")
        return SortedUserStoryLambda(users, items as ArrayList<BodyRowsItemsItem>?).sort()
    }
}
