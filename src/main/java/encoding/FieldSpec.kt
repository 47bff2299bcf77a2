package encoding

/**
 * One field of an encoded record: its [number] and [kind] (Helpers.encodeThree adds three of them
 * to a [FieldGroup]). Written from that call.
 */
class FieldSpec(val number: Int, val kind: Kind) {

    /** How a field's value is encoded. */
    enum class Kind { VARINT, FIXED32, FIXED64, LENGTH_DELIMITED }

    companion object {
        @JvmStatic
        fun create(number: Int, kind: Kind): FieldSpec = FieldSpec(number, kind)
    }
}
