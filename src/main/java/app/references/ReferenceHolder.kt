package app.references

/** Holds references that their manager can invalidate. */
class ReferenceHolder {
    /** One held reference. */
    open class Reference
}
