package app.strictmode

/** A fragment strict-mode policy violation (thrown when its penalty is death). */
open class PolicyViolation(message: String? = null) : RuntimeException(message)
