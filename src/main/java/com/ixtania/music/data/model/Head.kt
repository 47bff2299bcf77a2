package com.ixtania.music.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The head of a [Data] answer; no caller reads a field of it. */
@Parcelize
class Head : Parcelable
