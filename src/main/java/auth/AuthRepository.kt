package auth

/** The settings store under the name the activation callback uses. */
typealias AuthRepository = app.auth.AuthRepository
