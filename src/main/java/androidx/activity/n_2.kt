package androidx.activity

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * A posted step under its R8 name, picked by [kind] on the captured [target]: kind 9 writes the
 * app's baseline profile off the main thread (ProfileInstallerInitializer's delayed write).
 */
class n_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val context = target as Context
        ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
            .execute { ProfileInstaller.writeProfile(context) }
    }
}
