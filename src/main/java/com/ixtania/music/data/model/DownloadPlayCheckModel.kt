package com.ixtania.music.data.model

/**
 * What a play or download tap asks the plan check about: the content (id, title, its plan from
 * its movie rights), whether it is audio, whether it is a download, whether to offer the
 * subscription popup or direct payment when the plan doesn't allow it, and whether it is for one
 * item or a whole list. Some callers name the flags with an "is" prefix; both names are the same
 * flag.
 */
class DownloadPlayCheckModel() {
    /** The model filled at once, as the music video page builds it. */
    constructor(
        contentId: String?, contentTitle: String?, planName: String?, isAudio: Boolean, isDownloadAction: Boolean,
        isDirectPaymentAction: Boolean, queryParam: String?, isShowSubscriptionPopup: Boolean,
        clickAction: ClickAction, restrictedDownload: RestrictedDownload
    ) : this() {
        this.contentId = contentId
        this.contentTitle = contentTitle
        this.planName = planName
        this.audio = isAudio
        this.downloadAction = isDownloadAction
        this.directPaymentAction = isDirectPaymentAction
        this.queryParam = queryParam
        this.showSubscriptionPopup = isShowSubscriptionPopup
        this.clickAction = clickAction
        this.restrictedDownload = restrictedDownload
    }

    var contentId: String? = ""
    var contentTitle: String? = ""
    var planName: String? = PlanNames.NONE.name
    var clickAction: ClickAction = ClickAction.FOR_SINGLE_CONTENT
    var restrictedDownload: RestrictedDownload = RestrictedDownload.NONE_DOWNLOAD_CONTENT
    /** Extra query text for the subscription page. */
    var queryParam: String? = ""

    var audio: Boolean = false
    var downloadAction: Boolean = false
    var showSubscriptionPopup: Boolean = false
    var directPaymentAction: Boolean = false

    var isAudio: Boolean
        get() = audio
        @JvmName("setIsAudio") set(value) { audio = value }
    var isDownloadAction: Boolean
        get() = downloadAction
        @JvmName("setIsDownloadAction") set(value) { downloadAction = value }
    var isShowSubscriptionPopup: Boolean
        get() = showSubscriptionPopup
        @JvmName("setIsShowSubscriptionPopup") set(value) { showSubscriptionPopup = value }
    var isDirectPaymentAction: Boolean
        get() = directPaymentAction
        @JvmName("setIsDirectPaymentAction") set(value) { directPaymentAction = value }
}
