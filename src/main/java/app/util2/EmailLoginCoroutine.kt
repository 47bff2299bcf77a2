package app.util2

/** The sign-up report by method (a login that made the account), under the name its callers use. */
typealias EmailLoginCoroutine = helper.SignUpEventTask
