package com.ixtania.music.ui.main.view.activity

import android.os.Bundle
import android.view.View
import app.ui.listeners.ViewClickDispatcher2
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import com.ixtania.myplay.activity.R

/**
 * Opens the plan payment page in a custom tab: the screen's one button launches it with
 * [builder]'s intent (ViewClickDispatcher2 case 3 builds and launches it).
 */
class ChromeCustomTab : AppCompatActivity() {

    val builder = CustomTabsIntent.Builder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chrome_custom_tab)
        findViewById<View>(R.id.btnOpenCustomTab).setOnClickListener(ViewClickDispatcher2(this, 3))
    }
}
