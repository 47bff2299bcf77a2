package app.graph

/** The Facebook SDK's LoggingBehavior. */
typealias LogCategory = com.facebook.LoggingBehavior
