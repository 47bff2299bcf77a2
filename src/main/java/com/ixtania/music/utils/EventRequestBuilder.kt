package com.ixtania.music.utils

import player.model.Track

/**
 * A catalogue song as a player queue track (the recommendation steps' EventRequest): its own
 * id, titles, type and art, the list it came from (ref_*: the track's parent), the page kind
 * ([pType], DetailPages) and content type, and its rights. The stream URL is not known yet: it is
 * looked up when the track comes to play (BaseActivity.playQueueTrack).
 */
fun CommonUtils.buildEventRequest(
    id: String?, title: String?, subtitle: String?, type: String?, image: String?,
    ref_id: String?, ref_title: String?, ref_subtitle: String?, ref_image: String?,
    pType: Int, contentType: Int, explicit: Int?, restricted_download: Int,
    censor_rating: String, movie_rights: String, share: String?,
): Track = Track(
    trackId = id?.toLongOrNull() ?: 0L, title = title ?: "", subTitle = subtitle ?: "", image = image ?: "",
    parentId = ref_id, pName = ref_title ?: "", pSubName = ref_subtitle ?: "", pImage = ref_image ?: "",
    pType = pType, contentType = contentType, explicit = explicit ?: 0, restrictedDownload = restricted_download,
    attributeCensorRating = listText(censor_rating), movierights = listText(movie_rights), shareUrl = share ?: "",
).also { it.subType = type ?: "" }

/** The catalogue's lists (rights, ratings) come as a list's text ("[AMOD, AVOD]", "null"): the track keeps them comma-separated. */
private fun listText(text: String): String =
    if (text == "null") "" else text.removePrefix("[").removeSuffix("]").replace(", ", ",")
