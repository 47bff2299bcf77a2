package util

/** media3's condition variable (open() lets the threads waiting on it go), under the name its session runnables take. */
typealias Condition = androidx.media3.common.util.ConditionVariable
