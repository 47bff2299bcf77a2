package com.ixtania.music.data.model

/**
 * One platform a story can be shared to, shown by its title.
 */
class ShareStoryPlatformDialogModel(
    var title: String
)
