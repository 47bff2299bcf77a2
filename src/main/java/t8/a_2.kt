package t8

import com.facebook.AccessToken

/** The Facebook SDK's AccessToken under its R8 name: [e] is its token, [b_2.b] the current one. */
class a_2(private val accessToken: AccessToken) {
    val e: String get() = accessToken.token

    object b_2 {
        @JvmStatic
        fun b(): a_2? = AccessToken.getCurrentAccessToken()?.let { a_2(it) }
    }
}
