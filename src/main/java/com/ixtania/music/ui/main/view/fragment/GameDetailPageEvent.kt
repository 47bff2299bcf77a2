/*
 * Builds a game analytics event from the game detail screen and sends it through the shared
 * EventManager, as a suspend block whose scope argument goes unused. The content id is read from a
 * shared Ref box when the block runs, and the other fields come from the fragment's loaded model
 * and game URL.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import app.analytics.event.GameTriggerEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class GameDetailPageEvent(
    private val contentIdRef: Ref.ObjectRef<String>,
    private val gameFragment: GameDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val map = HashMap<String, String>()
        // Prefixing an empty string turns a null element into the text "null" rather than
        // throwing.
        map["Content ID"] = "" + contentIdRef.element
        map["Content Type"] = "Game"
        map["game_name"] = getGameName()
        map["content_type_id"] = getContentTypeId()
        map["game_url"] = getGameUrl()
        map["game_view"] = getGameView()

        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(GameTriggerEvent(map))
    }

    private fun getGameName(): String {
        // A missing model, head data or title throws here, so no event is sent.
        return gameFragment.gameListModel?.data?.head?.data?.title!!
    }

    private fun getContentTypeId(): String {
        return "" + gameFragment.gameListModel?.data?.head?.data!!.type
    }

    private fun getGameUrl(): String {
        return "" + gameFragment.gameUrl
    }

    private fun getGameView(): String {
        return "" + gameFragment.gameListModel?.data?.head?.data!!.mode
    }
}
