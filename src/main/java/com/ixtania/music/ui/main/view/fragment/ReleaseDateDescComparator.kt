/*
 * Sorts tracks by release date in descending order by swapping the arguments, so a null date sorts
 * last.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistModel

internal class ReleaseDateDescComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as PlaylistModel.Data.Body.Row.Data.Misc.Track).data?.releasedate, (o1 as PlaylistModel.Data.Body.Row.Data.Misc.Track).data?.releasedate)
    }
}
