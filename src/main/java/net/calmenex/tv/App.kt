/*
 * Keeps the running Application in a static field once onCreate runs, so AppUtils can return the
 * app context and post work to the main thread.
 */
package net.calmenex.tv

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

class App: Application() {
    companion object {
        lateinit var current: App
    }

    override fun onCreate() {
        super.onCreate()
        current = this
    }

    object AppUtils {
        @JvmStatic
        fun getAppContext(): Context {
            return current.applicationContext
        }

        fun runOnMainThread(runnable: Runnable) {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }
}
