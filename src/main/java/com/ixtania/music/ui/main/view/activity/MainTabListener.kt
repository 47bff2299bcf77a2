package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment
import com.ixtania.music.ui.main.view.fragment.VideoMainTabFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.CustomTabView
import com.ixtania.myplay.activity.R

internal class MainTabListener(
  private val activity: MainActivity
) : CustomTabView.TabListener {
  override fun onTabSelected(index: Int) {
    with(activity) {
      // Animation failures are swallowed so the tab event below still fires.
      try {
        val bottomMenuView = findViewById<CustomTabView>(R.id.tabMenu)
        CommonUtils.animateView(this, bottomMenuView, 6, false)
      } catch (e: Exception) {
      }

      // Handle tab selection
      MainActivity.handleSendEventCoroutine(this, index)
      // The Videos tab (2) shows its screen in the container.
      if (index == 2) {
        supportFragmentManager.beginTransaction()
          .replace(R.id.fl_container, VideoMainTabFragment(), VideoMainTabFragment::class.java.name)
          .commitAllowingStateLoss()
      }

      // The Search tab (3) opens its screen above the one shown.
      if (index == 3) {
        addFragment(R.id.fl_container, supportFragmentManager.findFragmentById(R.id.fl_container), SearchAllTabFragment(), true)
      }

      openTabScreen(index)
    }
  }
}
