package com.ixtania.music.data.model

/** Whether a download or play request covers one item or every item of a list. */
enum class ClickAction {
    FOR_SINGLE_CONTENT,
    FOR_ALL_CONTENT
}
