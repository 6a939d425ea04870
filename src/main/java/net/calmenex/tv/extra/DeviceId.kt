/*
 * Gives a per-device identifier, preferring ANDROID_ID over a stored random UUID.
 */
package net.calmenex.tv.extra

import android.content.Context
import android.provider.Settings

import java.util.UUID

import net.calmenex.tv.App

object DeviceId {
    /** ANDROID_ID, or a random UUID made once and kept in prefs when the device has none. */
    fun raw(): String {
        val context = App.AppUtils.getAppContext()
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A blank ID counts as missing.
        if (!androidId.isNullOrBlank()) return androidId
        val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)
        return prefs.getString("deviceId", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("deviceId", it).apply() }
    }
}
