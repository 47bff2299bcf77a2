package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistModel

/* Model fields in the getter form the first commit's analytics steps read them in: the audiobook's title and type (PodcastDetailsAnalyticsSender). */
fun PlaylistModel.Data.Head.Data.getTitle(): String? = title
fun PlaylistModel.Data.Head.Data.getType(): Int? = type?.toIntOrNull()

/** The event model's original flag in the getter form the music video's stream event reads it in. */
fun com.ixtania.music.data.model.EventModel.is_original(): String? = is_original
