/*
 * Pushes the fragment's current musicplayList into its adapter and redraws the whole list. It also
 * opens playlist creation when libraryAction is "create-playlist". Unlike
 * FetchDataFromDbCoroutine, any row at all makes the list visible here.
 */
package com.ixtania.music.ui.main.view.fragment

import com.google.gson.Gson
import com.ixtania.music.utils.CommonUtils

class SetupAllListCoroutine(private val self: LibraryMusicAllFragment) {
    fun invokeSuspend() {
        if (self.musicplayList.size > 0) {
            self.setListVisibility(true)
        } else {
            self.setListVisibility(false)
        }
        CommonUtils.logDebugMessage(
            self.TAG,
            "libraryMusic " + Gson().toJson(self.musicplayList),
        )
        self.musicLibarayAdapter.setMusicPlaylist(self.musicplayList)
        self.musicLibarayAdapter.notifyDataSetChanged()
        if (self.libraryAction == "create-playlist") {
            self.openCreatePlaylist(true)
        }
    }
}
