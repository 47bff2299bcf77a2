package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager

// LinearLayoutManager's visible-position lookups under the R8 names the Music tab's scroll steps
// call (the home page's first-commit scroll listener reads the same positions by their names).

/** findFirstCompletelyVisibleItemPosition. */
fun LinearLayoutManager.R0(): Int = findFirstCompletelyVisibleItemPosition()

/** findFirstVisibleItemPosition. */
fun LinearLayoutManager.U0(): Int = findFirstVisibleItemPosition()

/** findLastVisibleItemPosition. */
fun LinearLayoutManager.V0(): Int = findLastVisibleItemPosition()

/** findLastCompletelyVisibleItemPosition. */
fun LinearLayoutManager.W0(): Int = findLastCompletelyVisibleItemPosition()
