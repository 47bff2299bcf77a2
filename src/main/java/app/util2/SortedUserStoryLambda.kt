/*
 * Orders stories so that those whose view count differs from their read count come first, in input
 * order. They are followed by those where the two counts match, oldest timestamp first. Selected
 * row items are then inserted at their own row index, but only when the list already has more
 * entries than that index.
 */
package app.util2

import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.utils.CommonUtils

class SortedUserStoryLambda(
    private val dataItems: ArrayList<BodyDataItem>?,
    private val rowItems: ArrayList<BodyRowsItemsItem>?
) {

    fun sort(): ArrayList<BodyDataItem> {
        val mcFilterList = ArrayList<BodyDataItem>()
        val mcFinalList = ArrayList<BodyDataItem>()
        dataItems?.let {
            if (it.isNotEmpty()) {
                for (item: BodyDataItem in it) {
                    val mcViewCount = item.misc?.post?.count
                    val mcReadCount = item.misc?.post?.readCount
                    // Both counts being null also counts as a match.
                    if (mcViewCount == mcReadCount) {
                        mcFilterList.add(item)
                    } else {
                        mcFinalList.add(item)
                    }
                }
                val mcReadList = mcFilterList.sortedWith(Comparator { firstStory, secondStory ->
                    val mFirst = firstStory.misc?.post?.timestamp
                    val mSecond = secondStory.misc?.post?.timestamp
                    // compareValues puts a null timestamp before any non-null one.
                    compareValues(mFirst, mSecond)
                })
                if (mcReadList.isNotEmpty()) {
                    mcFinalList.addAll(mcReadList)
                }
            }
        }

        rowItems?.let {
            if (it.isNotEmpty()) {
                for ((i: Int, item: BodyRowsItemsItem?) in it.withIndex()) {
                    // The !! throws when isSelreTo is null.
                    item?.data?.let { data ->
                        if (data.isSelreTo!! &&
                            mcFinalList.size > i
                        ) {
                            // Each insertion shifts later entries right, so later indexes refer to
                            // the list as already changed. For example, [X, Y, Z] with row 1
                            // selected as D becomes [X, D, Y, Z]. With no data items, nothing is
                            // ever inserted.
                            mcFinalList.add(i, data)
                        }
                    }
                }
            }
        }
        CommonUtils.logDebugMessage(
            "TestUserStory",
            """Sort-2.1"""
        )
        return mcFinalList
    }
}
