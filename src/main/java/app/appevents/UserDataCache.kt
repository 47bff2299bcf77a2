package app.appevents

import android.content.Context
import android.content.SharedPreferences
import com.ixtania.music.IxtaniaMusicApp
import java.util.concurrent.atomic.AtomicBoolean

/** The user data the app events carry, kept in shared preferences once initialised. */
object UserDataCache {
    val instance: UserDataCache get() = this
    @JvmField val initialized = AtomicBoolean(false)
    lateinit var sharedPreferences: SharedPreferences

    fun initialize() {
        sharedPreferences = IxtaniaMusicApp.appContext
            .getSharedPreferences("com.facebook.appevents.UserDataStore.userData", Context.MODE_PRIVATE)
        initialized.set(true)
    }
}
