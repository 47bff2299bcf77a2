package util

/** androidx.core's Consumer. */
typealias Consumer<T> = androidx.core.util.Consumer<T>
