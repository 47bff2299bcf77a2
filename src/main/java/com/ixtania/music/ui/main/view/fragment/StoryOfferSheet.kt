package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils

/** The story's offer is opened (TaggedClickListener kind 22, before its [BottomSheet] shows). */
fun StoryDisplayFragment.openOfferView() {
    CommonUtils.logDebugMessage("StoryView", "openOfferView: story $currentIndex")
}
