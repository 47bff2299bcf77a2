/*
 * Sends a FavouritedEvent describing content whose favourite state changed. Its fields come from
 * the metadata model that the application object keeps for the content id. The given type is
 * turned into a readable content type through SnackbarHelper. The type is also written to the
 * debug log under the fragment's tag.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.utils.CommonUtils
import app.util2.SnackbarHelper
import app.util2.DateUtils2
import app.analytics2.EventManager
import app.analytics.event.FavouritedEvent

class FavouriteUpdater(
    private val id: String,
    private val type: String,
    private val frag: BaseFragment
) {
    fun run() {
        // The application instance must exist, or run() throws before any event is built.
        val favouriteModel = IxtaniaMusicApp.getInstance()!!
            .getEventModel("" + id)

        HashMap<String, Any>().apply {
            // Every model field is prefixed with an empty string, so a null field is sent as the
            // text "null" instead of being left out.
            put("Actor", "" + favouriteModel.actor)
            put("Album ID", "" + favouriteModel.album_ID)
            put("category", "" + favouriteModel.category)
            put("Content ID", "" + id)
            CommonUtils.log(frag.TAG, "setAddOrRemoveFavourite: type:" + SnackbarHelper.contentTypeName("" + type) + " albumType:" + type)
            put("Content Type", "" + SnackbarHelper.contentTypeName("" + type))

            put("Genre", "" + favouriteModel.genre)
            put("Language", "" + favouriteModel.language)
            put("Lyricist", "" + favouriteModel.lyricist)
            put("Mood", "" + favouriteModel.mood)
            put(
                "Music Director/Composer",
                "" + favouriteModel.musicDirectorComposer
            )
            put("Name", "" + favouriteModel.name)
            put("Podcast host", "" + favouriteModel.podcast_host)

            put("Singer", "" + favouriteModel.singer)
            put("Source", "" + favouriteModel.sourceName)
            put("Tempo", "" + favouriteModel.tempo)

            // creator is a fixed value and is not read from the model.
            put("creator", "Ixtania")
            // DateUtils2 is asked to convert the release date from the pattern yyyy/MM/dd HH:mm:ss
            // to yyyy, so a full timestamp is reduced to its year.
            put(
                "Year of release", "" +
                        DateUtils2.convertDate(
                            "yyyy/MM/dd HH:mm:ss",
                            "yyyy",
                            favouriteModel.release_Date
                        )
            )

            // The map is sent as built; no key is removed or checked for emptiness first.
            EventManager.instance.sendEvent(FavouritedEvent(this))
        }
    }
}
