package com.ixtania.music.data.model

/**
 * One page of the earn-coins slider: the image it shows (a placeholder when empty).
 */
class SliderModel(
    val imageUrl: String
)
