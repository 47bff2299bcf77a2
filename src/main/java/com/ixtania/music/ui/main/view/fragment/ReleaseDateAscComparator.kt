/*
 * Sorts tracks by release date in ascending order. Each element is cast to Track, and a null date
 * sorts first.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistModel

internal class ReleaseDateAscComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as PlaylistModel.Data.Body.Row.Data.Misc.Track).data?.releasedate, (o2 as PlaylistModel.Data.Body.Row.Data.Misc.Track).data?.releasedate)
    }
}
