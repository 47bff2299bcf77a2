/*
 * Forwards a bottom sheet close event to StoryDisplayFragment.onBottomSheetClose after logging a
 * debug message under the StoryView tag.
 */
package com.ixtania.music.ui.main.view.fragment;

import com.ixtania.music.utils.CommonUtils;

public final class StoryBottomSheetCloseListener implements BottomSheet.CloseListener {
    public final StoryDisplayFragment this$0;

    public StoryBottomSheetCloseListener(StoryDisplayFragment storyDisplayFragment) {
        this.this$0 = storyDisplayFragment;
    }

    @Override // com.ixtania.music.ui.main.view.fragment.BottomSheet.CloseListener
    public final void onClose() {
        CommonUtils.logDebugMessage("StoryView", "setUpUi-onBottomSheetClose");
        this.this$0.onBottomSheetClose();
    }
}
