// The cards UI's unclicked dot under the package the older cards module names (MoEngage Android
// SDK, not served): the same view (com.moengage.cards.ui.widgets.MoEUnClickedIndicator).
package com.moengage.cards.widgets

import android.content.Context
import android.util.AttributeSet

class MoEUnClickedIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.moengage.cards.ui.widgets.MoEUnClickedIndicator(context, attrs)
