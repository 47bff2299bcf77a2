/*
 * Starts play-all using the row at the shared selectedRowIndex and the dynamic playlist's head
 * title, and any null value throws.
 */
package com.ixtania.music.ui.main.view.fragment

internal class PlayAllAlbumListJob(private val fragment: MyMixDetailFragment) {
    fun run() {
        val id = fragment.rows!!.get(MyMixDetailFragment.selectedRowIndex).data!!.id
        val title = fragment.rows!!.get(MyMixDetailFragment.selectedRowIndex).data!!.title
        val type = fragment.dynamicPlaylist!!.data!!.head!!.data!!.title
        this.fragment.startPlayAll(id!!, title!!, type!!)
    }
}
