package com.ixtania.music.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The body of a [Data] answer; no caller reads a field of it. */
@Parcelize
class Body : Parcelable
