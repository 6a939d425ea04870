/*
 * Reports whether the device runs in television UI mode. The application context is taken from App
 * once at construction, while UiModeManager is asked for the mode type on every read.
 */
package net.calmenex.tv.extra

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import net.calmenex.tv.App

class UiMode() {
    private val context: Context

    init {
        this.context = App.AppUtils.getAppContext()
    }

    val isTelevision: Boolean
        get() {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        }
}
