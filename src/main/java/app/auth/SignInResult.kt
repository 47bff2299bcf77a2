package app.auth

import android.net.Uri

/**
 * The answer of a provider sign-in (Apple, through Firebase Auth, which is not served: a plain
 * stand-in, not rebuilt): the signed-in [user], if any, with the profile the provider gave.
 */
class SignInResult(val user: User?) {
    class User(val userInfo: UserInfo, val photoUrl: Uri?)

    class UserInfo(val uid: String?, val email: String?, val displayName: String?)
}
