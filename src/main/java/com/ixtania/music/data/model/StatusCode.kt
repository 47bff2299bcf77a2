package com.ixtania.music.data.model

/** Where a socket request stands. */
enum class StatusCode {
    LOADING,
    SUCCESSFUL
}
