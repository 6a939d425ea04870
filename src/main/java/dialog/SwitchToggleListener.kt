package dialog

import android.view.View

import androidx.appcompat.widget.SwitchCompat

/**
 * Copies the switch state into the flag it was loaded from: 0 playLastWatched, 1 reverseNavigation,
 * 2 ChannelSettingsFragment.sortGroupTitleAZ.
 */
class SwitchToggleListener(private val switch: SwitchCompat, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> AppSettingsFragment.playLastWatched = switch.isChecked
            1 -> AppSettingsFragment.reverseNavigation = switch.isChecked
            else -> ChannelSettingsFragment.sortGroupTitleAZ = switch.isChecked
        }
    }
}
