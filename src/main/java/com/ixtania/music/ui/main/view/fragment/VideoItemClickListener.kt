package com.ixtania.music.ui.main.view.fragment

/**
 * A video playlist's row tap (ResponseDispatcher kind 1) under the name that kind constructs it
 * by: MusicVideoRowClickListener, which loads the tapped video of the playlist.
 */
typealias VideoItemClickListener = MusicVideoRowClickListener
