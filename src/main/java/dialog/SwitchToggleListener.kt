package dialog

import android.view.View

import androidx.appcompat.widget.SwitchCompat

/**
 * Copies the switch state into the flag it was loaded from: 0 showEpg, 1 loopPlayback,
 * 2 ChannelSettingsFragment.showChannelNumber.
 */
class SwitchToggleListener(private val switch: SwitchCompat, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> AppSettingsFragment.showEpg = switch.isChecked
            1 -> AppSettingsFragment.loopPlayback = switch.isChecked
            else -> ChannelSettingsFragment.showChannelNumber = switch.isChecked
        }
    }
}
