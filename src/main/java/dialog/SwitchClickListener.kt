package dialog

import android.view.View

import androidx.appcompat.widget.SwitchCompat

/**
 * Copies the switch state into the flag it was loaded from: 0 launchAtBoot, 1 optimizePrebuffer,
 * 2 ChannelSettingsFragment.sortChannelByName.
 */
class SwitchClickListener(private val switch: SwitchCompat, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> AppSettingsFragment.launchAtBoot = switch.isChecked
            1 -> AppSettingsFragment.optimizePrebuffer = switch.isChecked
            else -> ChannelSettingsFragment.sortChannelByName = switch.isChecked
        }
    }
}
