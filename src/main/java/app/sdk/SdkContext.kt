package app.sdk

import android.content.Context
import com.ixtania.music.IxtaniaMusicApp

/** The context the ad/analytics SDK runs in: the application's. */
object SdkContext {
    @JvmStatic
    fun getApplicationContext(): Context = IxtaniaMusicApp.appContext
}
