package com.google.mlkit.vision.common.internal

/** ML Kit's multi-flavor detector creator under its R8 name: the registered detector creators ([a_3]). */
class a_2(@JvmField val registrations: Set<Any?>) {
    /** One registered detector creator. */
    class a_3
}
