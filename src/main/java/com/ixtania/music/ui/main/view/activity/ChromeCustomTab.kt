package com.ixtania.music.ui.main.view.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

/**
 * A screen that opens a page in a custom tab (androidx.browser): ViewClickDispatcher2 (kind 3)
 * builds the tab from [builder] and launches it from here. Nothing in this program starts it.
 */
open class ChromeCustomTab : AppCompatActivity() {
    val builder = CustomTabsIntent.Builder()
}
