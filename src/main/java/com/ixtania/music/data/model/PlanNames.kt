package com.ixtania.music.data.model

/** The plan kinds a content item or a subscription names (by [name]). */
enum class PlanNames {
    NONE,
    SVOD,
    TVOD,
    PTVOD,
    LE
}
