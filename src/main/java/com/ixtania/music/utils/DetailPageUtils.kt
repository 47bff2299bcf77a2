package com.ixtania.music.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.ixtania.music.data.model.DownloadPlayCheckModel

/** The plans offer, opened from a detail page's "buy plan" or a song the user's plan lacks. */
fun CommonUtils.openSubscriptionDialog(context: Context) =
    showSubscriptionDialogDefault(context, "", "", false, null, "", null, "")

/** A page's scrolling content keeps room under it for the mini player and the bottom menu (app.util2's). */
fun CommonUtils.setPageBottomSpacing(view: View?, context: Context, left: Int, top: Int, right: Int, bottom: Int) =
    app.util2.setPageBottomSpacing(left, top, right, bottom, context, view)

/** A download or play of [model] from [fragment]: whether the user's plan allows it (the plans offer shows when not). */
fun CommonUtils.checkDownloadPlayPermission(context: Context, model: DownloadPlayCheckModel, fragment: Fragment?, sourceType: String): Boolean =
    checkSubscriptionStatus(context, model, fragment, sourceType, "")

/** The most songs the device keeps downloaded; a "download all" queues no more past it. */
fun CommonUtils.getMaxDownloadLimit(context: Context): Int = 100
