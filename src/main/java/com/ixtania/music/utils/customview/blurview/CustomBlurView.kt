package com.ixtania.music.utils.customview.blurview

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The frosted layer laid over content (headers, the mini player, cards). Its look comes from the
 * background the layouts give it; the screens only show and hide it.
 */
open class CustomBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
