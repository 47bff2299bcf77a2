package com.ixtania.music.ui.main.view.fragment

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Material's TabLayout.Tab.setText under the R8 name the pages' pager steps call it by. */
fun TabLayout.Tab.b(text: CharSequence?): TabLayout.Tab = setText(text)

/** ViewPager2.registerOnPageChangeCallback under the R8 name the pages' pager steps call it by. */
fun ViewPager2.a(callback: ViewPager2.OnPageChangeCallback) = registerOnPageChangeCallback(callback)
