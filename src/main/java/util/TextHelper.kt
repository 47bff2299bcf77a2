package util

/**
 * The text helpers under the name the user playlist page's "Added To Playlist" event
 * (AddSongAnalyticsCoroutine) calls them by: joinList, formatContentType.
 */
typealias TextHelper = app.util2.SnackbarHelper
