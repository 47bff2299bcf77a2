/*
 * Handles a tab being picked in the custom bottom menu: it animates the menu view, sends an event
 * for the tab index and then shows the screen for that index.
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.CustomTabView
import com.ixtania.myplay.activity.R

internal class MainTabListener(
  private val activity: MainActivity
) : CustomTabView.TabListener {
  override fun onTabSelected(index: Int) {
    with(activity) {
      // Any error while finding or animating the menu is swallowed, so the event and screen switch
      // still run.
      try {
        val bottomMenuView = findViewById<CustomTabView>(R.id.tabMenu)
        CommonUtils.animateView(this, bottomMenuView, 6, false)
      } catch (e: Exception) {
      }

      // Handle tab selection
      MainActivity.handleSendEventCoroutine(this, index)
      showTabScreen(index)
    }
  }
}
