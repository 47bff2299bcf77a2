package com.newrelic.com.google.gson.stream.keys

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object SessionKeys {
    @JvmField var TYPE = ""
}
