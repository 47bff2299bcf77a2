package com.ixtania.music.data.model

/**
 * The answer to an update of one of the user's playlists, as PlaylistViewModel.updateMyPlaylist
 * holds it; nothing in the app reads its fields.
 */
class UpdateMyPlaylistModel
