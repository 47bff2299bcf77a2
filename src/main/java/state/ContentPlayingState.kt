package state

/** The click guard the merged runnables reset: a shared boolean (Ref.BooleanRef). */
typealias ContentPlayingState = kotlin.jvm.internal.Ref.BooleanRef
