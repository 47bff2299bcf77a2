package com.ixtania.music.ui.main.view.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet of platforms a story is shared to (rows: [app.ui.adapter.StoryPlatformAdapter]).
 * Its callers only hand it a tap ([onSharePlatformClick], `ClickDispatcher2` 22), which closes it.
 */
class ShareStoryPlatformDialog : BottomSheetDialogFragment() {
    companion object {
        @JvmStatic
        fun onSharePlatformClick(dialog: ShareStoryPlatformDialog, v: View) {
            dialog.dismiss()
        }
    }
}
