package app.ui.adapter

import android.os.Bundle
import com.ixtania.music.data.model.PlaylistModel

/*
 * The shorts adapter's item callback (ShortsAdapter.onItemClick, a function) under the names the
 * click dispatchers call it by: RowClickListener kind 7 (onItemSelected) and ClickDispatcher4 kind 7 (onClick).
 */
fun ((Int, PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track, Bundle?) -> Unit).onItemSelected(
    kind: Int, track: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track, extras: Bundle?
) = invoke(kind, track, extras)

fun ((Int, PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track, Bundle?) -> Unit).onClick(
    kind: Int, track: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track, extras: Bundle?
) = invoke(kind, track, extras)
