/*
 * Fetches art for only the list's first URL; an empty list throws instead of returning null.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import java.util.ArrayList

fun artListBitmapFetch(url: ArrayList<String>): Bitmap?{
    return artBitmapFetch(url[0])
}
