/*
 * Pads a view's bottom so its content clears MainActivity's bottom UI. The padding is the sum of
 * the mini player height, the bottom navigation height and the caller's bottom padding. On tablets
 * it also adds a dimen_70 allowance when the sticky ad is both visible and loaded. A dimen_10
 * extra is always added, and the left, top and right padding are passed through unchanged.
 */
package app.util2

import android.content.Context
import android.view.View
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

internal fun setPageBottomSpacing(
    mLeftPadding: Int,
    mTopPadding: Int,
    mRightPadding: Int,
    mBottomPadding: Int,
    context: Context?,
    view: View?,
) {
    try {
        CommonUtils.logDebugMessage(
            "setPageBottomSpacing",
            "CommonUtils-mTopPadding: $mTopPadding $mRightPadding"
        )
        // The cast throws when context is null or is not a MainActivity. The empty catch below
        // swallows that, so the view simply keeps its old padding.
        val mainActivity = context as MainActivity

        // Get heights of both components
        val miniplayerHeight = mainActivity.miniplayerHeight
        val bottomNavigationHeight = mainActivity.bottomNavigationHeight
        // mBottomPadding is added to the bottom space.
        var totalBottomSpace = miniplayerHeight + bottomNavigationHeight + mBottomPadding
        CommonUtils.logDebugMessage(
            "setPageBottomSpacing",
            "CommonUtils-miniplayerHeight: $miniplayerHeight"
        )
        CommonUtils.logDebugMessage(
            "setPageBottomSpacing",
            "CommonUtils-bottomNavigationHeight: $bottomNavigationHeight"
        )
        CommonUtils.logDebugMessage(
            "setPageBottomSpacing",
            "CommonUtils-isBottomStickyAdLoaded: " + mainActivity.isBottomStickyAdLoaded
        )

        // Add sticky ad height if it's loaded and visible
        if (CommonUtils.isTablet() && mainActivity.isBottomStickyAdVisible && mainActivity.isBottomStickyAdLoaded) {
            // getDimensionPixelSize converts to whole pixels, so every term of the sum is in px,
            // just like the two heights.
            totalBottomSpace += mainActivity.resources.getDimensionPixelSize(R.dimen.dimen_70)
            CommonUtils.logDebugMessage(
                "setPageBottomSpacing",
                "CommonUtils-stickyAdHeight: " +
                        mainActivity.resources.getDimensionPixelSize(R.dimen.dimen_70)
            )
        }

        // Add extra space
        val extraSpace = mainActivity.resources.getDimensionPixelSize(R.dimen.dimen_10)
        // Example: miniplayer 150, nav 160, bottom 0, ad 70, extra 10 gives 390 px.
        CommonUtils.logDebugMessage(
            "setPageBottomSpacing",
            "CommonUtils-extraSpace: $extraSpace"
        )
        // For a phone, or with no ad shown, the example above drops the ad term: 150 + 160 + 0 +
        // 10 gives 320 px.
        totalBottomSpace += extraSpace
        CommonUtils.logDebugMessage(
            "setPageBottomSpacing",
            "CommonUtils-totalBottomSpace: $totalBottomSpace"
        )

        // Set padding
        view?.setPadding(mLeftPadding, mTopPadding, mRightPadding, totalBottomSpace)
        // When view is null, both the padding and the layout request are skipped without any
        // error.
        view?.requestLayout()
    } catch (_: Exception) {
    }
}
