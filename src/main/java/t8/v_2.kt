package t8

import com.facebook.FacebookSdk

/** The Facebook SDK (served FacebookSdk) under its R8 name: b is the app's Facebook application id. */
object v_2 {
    @JvmStatic
    fun b(): String = FacebookSdk.getApplicationId()
}
