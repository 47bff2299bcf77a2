package com.ixtania.music.data.model

/**
 * A downloadable item's details as the download path reads them: the same answer, in the same
 * shape, as the playable-content API's.
 */
typealias DownloadableContentModel = PlayableContentModel
