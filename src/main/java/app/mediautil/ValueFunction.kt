package app.mediautil

/** androidx's Function under the name the merged dispatchers use: maps one value to another. */
interface ValueFunction : androidx.arch.core.util.Function<Any?, Any?>
