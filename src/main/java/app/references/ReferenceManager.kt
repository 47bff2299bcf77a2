package app.references

/** Hands out references; a [Handle] ends one. */
class ReferenceManager {
    /** A reference that this manager can end. */
    open class Handle : ReferenceHolder.Reference() {
        @Volatile
        var valid = true
            private set

        fun invalidate() {
            valid = false
        }
    }
}
