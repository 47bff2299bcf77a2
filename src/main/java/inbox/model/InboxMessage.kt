package inbox.model

import com.newrelic.mobile.fbs.ios.BRLI.RfgeuAJR
import action.MessageAction
import org.json.JSONObject

/**
 * Model for inbox messages
 *
 */
data class InboxMessage(
    /**
     * unique id of message
     */
    val id: Long,

    /**
     * unique id for campaign
     */
    val campaignId: String,

    /**
     * text content associated with message
     */
    val textContent: TextContent,

    /**
     * actions associated with message
     */
    val action: List<MessageAction>,

    /**
     * message clicked state
     */
    var isClicked: Boolean,

    /**
     * Tag for app side operation
     */
    val tag: String,

    /**
     * message received time
     */
    val receivedTime: String,

    /**
     * message expiry time
     */
    val expiry: String,

    /**
     * media content inside inbox message
     */
    val mediaContent: MediaContent2?,

    /**
     * message payload
     */
    val payload: JSONObject
) {

    /**
     * The text between textContent and the action list comes from an external constant rather than
     * a literal, so the exact separator text is defined outside this class.
     */
    override fun toString(): String {
        return "InboxMessage(id=$id, campaignId=$campaignId, " +
            "textContent=$textContent" + RfgeuAJR.XbWCNtAuum + "$action, " +
            "isClicked=$isClicked, tag=$tag, receivedTime=$receivedTime, " +
            "expiry=$expiry, mediaContent=$mediaContent, " +
            "payload=$payload)"
    }
}
