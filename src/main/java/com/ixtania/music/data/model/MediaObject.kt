/*
 * Carries one media item's id, title, URL, cover URL and user handle, made Parcelable by Parcelize
 * so it can be passed in a Bundle.
 */
package com.ixtania.music.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaObject(
    var id: Int = 0,
    var title: String? = null,
    var url: String? = null,
    var coverUrl: String? = null,
    var userHandle: String? = null
) : Parcelable
