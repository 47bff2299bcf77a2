package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistModel

/* The audiobook's title and type in the getter form its page view (PodcastDetailsAnalyticsSender) reads them in. */
fun PlaylistModel.Data.Head.Data.getTitle(): String? = title
fun PlaylistModel.Data.Head.Data.getType(): Int? = type?.toIntOrNull()
