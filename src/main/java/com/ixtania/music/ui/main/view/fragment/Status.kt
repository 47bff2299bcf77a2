package com.ixtania.music.ui.main.view.fragment

/** A request's state as this package's steps name it (LibraryPlaylistSetupCoroutine): [app.state.ResourceStatus]. */
typealias Status = app.state.ResourceStatus
