package dialog

import android.content.Intent
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Mode 1 (OK) writes the switch flags back to Preferences, the reverse of the loads in
 * SettingsDialogFragment.onCreateView, and tells the main screen to reload. Every mode then
 * closes the dialog, so Cancel drops the flags.
 */
class SettingsClickListener(private val fragment: SettingsDialogFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (mode == 1) {
            val preferences = fragment.preferences
            // App settings
            preferences.launchAtBoot = AppSettingsFragment.launchAtBoot
            preferences.playLastWatched = AppSettingsFragment.playLastWatched
            preferences.sortFavorite = AppSettingsFragment.sortFavorite
            preferences.sortCategory = AppSettingsFragment.sortCategory
            preferences.sortChannel = AppSettingsFragment.sortChannel
            preferences.sortActual = AppSettingsFragment.sortActual
            preferences.optimizePrebuffer = AppSettingsFragment.optimizePrebuffer
            preferences.reverseNavigation = AppSettingsFragment.reverseNavigation

            // Channel settings
            preferences.sortChannelByName = ChannelSettingsFragment.sortChannelByName
            preferences.sortGroupTitleAZ = ChannelSettingsFragment.sortGroupTitleAZ

            // MainActivity's CallbackReceiver reloads the playlist with the new settings.
            LocalBroadcastManager.getInstance(fragment.requireContext())
                .sendBroadcast(Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", "UPDATE_PLAYLIST"))
        }
        fragment.dismiss()
    }
}
