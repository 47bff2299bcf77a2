package login

import android.os.Bundle
import com.facebook.FacebookException
import com.facebook.login.LoginClient
import com.facebook.login.LoginMethodHandler
import com.facebook.login.WebLoginMethodHandler

/** The Facebook login's web step (served) under the name the merged task reads it by. */
typealias LoginHandler = WebLoginMethodHandler

/**
 * processCodeExchange: the authorisation code in [values] exchanged for the token; the answer's
 * values join [values] (the SDK keeps the step protected).
 */
fun LoginHandler.handleValues(values: Bundle, request: LoginClient.Request) {
    val exchange = LoginMethodHandler::class.java.getDeclaredMethod(
        "processCodeExchange", LoginClient.Request::class.java, Bundle::class.java
    ).apply { isAccessible = true }
    try {
        values.putAll(exchange.invoke(this, request, values) as Bundle)
    } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException
    }
}

/** onComplete: the login ends with [values], or with [error]. */
fun LoginHandler.complete(request: LoginClient.Request, values: Bundle?, error: FacebookException?) =
    onComplete(request, values, error)
