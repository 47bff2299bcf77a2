package t9.x

import android.app.Activity
import com.facebook.login.LoginManager

/**
 * Facebook's LoginManager under the name its callers use (R8): a() is getInstance(), c(activity,
 * permissions) logInWithReadPermissions.
 */
object f {
    @JvmStatic
    fun a(): f = this

    fun c(activity: Activity, permissions: Collection<String>) =
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions)
}
