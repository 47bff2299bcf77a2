package com.ixtania.music.data.model

/**
 * One entry of a "three dots" menu: its text, its icon (a font icon string resource), whether it
 * is on (favourite, downloaded ...), and the detail page whose menu it belongs to.
 */
data class CommonThreeDotsMenuItemModel(
    var title: String? = null,
    var icon: Int? = null,
    var isSelected: Boolean? = false,
    var detailPageId: Int = 0
)
