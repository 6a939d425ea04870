package dialog

import android.view.View

import androidx.appcompat.widget.SwitchCompat

/**
 * Copies the switch state into the flag it was loaded from: 0 showChannelNumbers, 1 showClock,
 * 2 ChannelSettingsFragment.showLogo.
 */
class SwitchClickListener(private val switch: SwitchCompat, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> AppSettingsFragment.showChannelNumbers = switch.isChecked
            1 -> AppSettingsFragment.showClock = switch.isChecked
            else -> ChannelSettingsFragment.showLogo = switch.isChecked
        }
    }
}
