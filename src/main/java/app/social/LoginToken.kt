package app.social

import com.facebook.AccessToken

/** Facebook's access token under the name the merged dispatchers use: the signed-in user's, if any. */
object LoginToken {
    @JvmStatic
    fun current(): AccessToken? = AccessToken.getCurrentAccessToken()
}
