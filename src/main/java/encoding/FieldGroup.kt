package encoding

/** The fields of one encoded record, in the order they were added (Helpers.encodeThree). */
class FieldGroup : ArrayList<FieldSpec>()
