package com.ixtania.music.ui.main.view.fragment

/** Values the backend's answers carry, as the steps compare them. */
object ParamKey {
    /** A response's "success" flag when it succeeded. */
    const val TRUE = "true"
}
