package app.decoder

/** A decoder's buffers; an [Entry] whose index is -1 is free. */
class DecoderState {
    class Entry {
        @JvmField
        var index = -1
    }
}
