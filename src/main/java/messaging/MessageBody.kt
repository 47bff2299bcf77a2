package messaging

/** A message handed from its sender to a decoder. */
class MessageBody {
    fun interface Decoder {
        fun onMessage(body: MessageBody)
    }

    /** Hands a message to its decoder. */
    fun interface Delivery {
        fun deliver(messageBodyDecoder: Decoder, messageBody: MessageBody)
    }
}
