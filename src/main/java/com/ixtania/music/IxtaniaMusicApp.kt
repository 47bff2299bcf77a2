package com.ixtania.music

import android.app.Application
import android.content.Context

/**
 * The program's Application: keeps the process-wide instance that the screens and tasks reach
 * through [instance] / [getInstance].
 */
class IxtaniaMusicApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @get:JvmName("getAppInstance")
        @JvmStatic
        lateinit var instance: IxtaniaMusicApp

        @JvmStatic
        fun getInstance(): IxtaniaMusicApp = instance

        @JvmStatic
        val app: IxtaniaMusicApp get() = instance

        @JvmStatic
        val ixtaniaMusicApp: IxtaniaMusicApp get() = instance

        @JvmStatic
        val context: Context get() = instance

        @JvmStatic
        val appContext: Context get() = instance.applicationContext
    }
}
