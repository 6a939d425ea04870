/*
 * Opens MainActivity after the device boots when the launch-at-boot preference is on.
 */
package net.calmenex.tv

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import net.calmenex.tv.extra.Preferences

class LaunchAtBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val preferences = Preferences()
        if (intent.action == Intent.ACTION_BOOT_COMPLETED && preferences.launchAtBoot) {
            val startIntent = Intent(context, MainActivity::class.java)
            // Needed because a receiver's context is not an Activity and so has no task to start
            // into.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(startIntent)
        }
    }
}
