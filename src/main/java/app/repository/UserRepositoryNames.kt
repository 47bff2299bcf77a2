package app.repository

/** The log tag, under the name the repository functions use. */
val UserRepository.TAG: String get() = tag
