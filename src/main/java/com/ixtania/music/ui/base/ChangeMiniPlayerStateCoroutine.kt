/*
 * Applies one bottom-sheet state code to the player screen held by a BaseActivity, resizing the
 * mini player, showing or hiding its views and calling the activity's matching callback. Each
 * branch first stores a new mini-player height on the activity and then calls
 * applyMiniPlayerHeight. Codes 4, 5, 3 and 1 are the cases the logs label collapsed, hide, expand
 * and dragging. Any other code changes nothing.
 */
package com.ixtania.music.ui.base

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.media3.ui.PlayerControlView
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import androidx.media3.common.Player

/**
 * Carries one state code for a single run call; the activity is the object all the changes are
 * made on.
 */
class ChangeMiniPlayerStateCoroutine(val state: Int, val activity: BaseActivity) {
    fun run()
    {
        // Inside this block, trackList resolves to a member of BaseActivity's companion object,
        // not of the activity instance.
        with(BaseActivity) {
            when (state) {
                4 -> {
                    CommonUtils.logDebugMessage(
                        "BaseActivity:-",
                        "setBottomSheet - collapsed"
                    )
                    // getDimensionPixelSize converts the dimension to whole pixels for the current
                    // screen density.
                    activity.miniPlayerHeight = activity.resources.getDimensionPixelSize(
                        R.dimen.dimen_62
                    )
                    activity.applyMiniPlayerHeight()

                    activity.setPlayerExpanded(false)

                    (activity.findCachedViewById(R.id.shortPlayerControlView) as PlayerControlView?)
                        ?.setAlpha(1.0f)

                    // The mini-player root is shown only for player types 1, 2, 3, 6 and 8; for
                    // any other type its visibility is left as it was.
                    if (activity.playerType == 1 || activity.playerType == 3 || activity.playerType == 6 || activity.playerType == 8 || activity.playerType == 2) {
                        (activity.findCachedViewById(R.id.rootMiniPlayer) as RelativeLayout).visibility =
                            View.VISIBLE
                    }
                    activity.onBottomSheetCollapsed()
                }

                5 -> {
                    CommonUtils.logDebugMessage(
                        "BaseActivity:-",
                        "setBottomSheet - hide"
                    )
                    activity.miniPlayerHeight = activity.resources.getDimensionPixelSize(
                        R.dimen.dimen_0
                    )
                    activity.applyMiniPlayerHeight()

                    CommonUtils.logDebugMessage("stateHide1", "true")
                    activity.setPlayerExpanded(false)
                    activity.onBottomSheetMoved()
                    // If the queue has tracks and the player is in state 3 (Player.STATE_READY),
                    // hiding is reversed by requesting state 4, the collapsed case above. An empty
                    // queue or a missing or idle player leaves the sheet hidden.
                    if (!trackList.isNullOrEmpty()) {
                        val controller: Player? = activity.player
                        if (controller != null && controller.playbackState == 3) {
                            activity.setBottomSheetState(4)
                        }
                    }
                }

                3 -> {
                    // Saves the current status bar colour on the activity before the expanded
                    // layout is applied.
                    activity.statusBarColor = activity.window?.statusBarColor!!

                    CommonUtils.logDebugMessage(
                        "BaseActivity:-",
                        "setBottomSheet - expand"
                    )
                    activity.miniPlayerHeight = activity.resources.getDimensionPixelSize(
                        R.dimen.dimen_0
                    )
                    activity.applyMiniPlayerHeight()

                    (activity.findCachedViewById(R.id.shortPlayerControlView) as PlayerControlView)
                        .setAlpha(0.0f)

                    // Uses the same player types as the collapsed case, but hides the root here
                    // with GONE so it takes no layout space.
                    if (activity.playerType == 1 || activity.playerType == 3 || activity.playerType == 6
                        || activity.playerType == 8 || activity.playerType == 2
                    ) {
                        (activity.findCachedViewById(R.id.rootMiniPlayer) as RelativeLayout).setVisibility(View.GONE)
                    }
                    (activity.findCachedViewById(R.id.bottomSheetToolbar) as Toolbar).setAlpha(1.0f)
                    // Here the expanded callback runs before the expanded flag is set. The
                    // collapsed case sets the flag first.
                    activity.onBottomSheetExpanded()
                    activity.setPlayerExpanded(true)
                }

                // While the sheet is being dragged, only the moved callback runs; height and views
                // stay as they were.
                1 -> {
                    CommonUtils.logDebugMessage(
                        "BaseActivity:-",
                        "setBottomSheet - draging"
                    )
                    activity.onBottomSheetMoved()
                }
            }
        }
    }
}
