package app.repository

import com.ixtania.music.data.model.EventModel

/** The source name of a kept event model, under the getter name the repositories call. */
fun EventModel.getSourceName(): String? = sourceName

/** The log tag, under the name the repository functions use. */
val PlayableViewModel.TAG: String get() = PlayableViewModel::class.java.simpleName

val ContinueWhereLeftViewModel.TAG: String get() = tag
