package logging

/** The level of a message the app logs through [Logger]. */
enum class LogPriority {
    DEBUG
}
