/*
 * An immutable pair of a title and an image string, compared by value.
 */
package com.ixtania.music.data.model

data class StoryItem(val title: String, val image: String)
