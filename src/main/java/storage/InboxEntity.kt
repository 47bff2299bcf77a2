package storage

/**
 * Data class representing an inbox message entity.
 *
 * @property id The unique identifier for the message entity.
 * @property campaignId The campaign ID associated with the message.
 * @property isClicked Indicates whether the message has been clicked.
 * @property tag The tag associated with the message.
 * @property receivedTime The time when the message was received.
 * @property expiry The expiry time of the message.
 * @property payload The payload of the message.
 */
data class InboxEntity(
    val id: Long,
    val campaignId: String,
    val isClicked: Int,
    val tag: String,
    val receivedTime: Long,
    val expiry: Long,
    val payload: String
)
