package com.ixtania.music.ui.main.view.fragment

import androidx.core.widget.NestedScrollView

/** NestedScrollView's fullScroll under the short name the pages' init steps call (130: View.FOCUS_DOWN). */
fun NestedScrollView.e(direction: Int): Boolean = fullScroll(direction)
