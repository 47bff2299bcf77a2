package app.util2

import com.ixtania.music.utils.CommonUtils
import player.model.Track

/**
 * Whether the track plays without the subscription popup (free content, or any content for a
 * subscriber), as filterAudioContent reads it: a queue started on such a track keeps only tracks
 * that also play without it.
 */
fun CommonUtils.isDialogShowing(track: Track): Boolean = isPremiumUser() || !isPremiumContent(track.movierights)
