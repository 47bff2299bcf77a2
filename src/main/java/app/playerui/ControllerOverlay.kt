package app.playerui

import android.content.Context
import android.widget.FrameLayout

/** The player's controller overlay, whose sheets fade out when dismissed. */
class ControllerOverlay(context: Context) : FrameLayout(context)
