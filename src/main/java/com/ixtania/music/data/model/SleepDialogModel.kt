package com.ixtania.music.data.model

/**
 * One choice of the sleep timer dialog, shown by its title.
 */
class SleepDialogModel(
    var title: String
)
