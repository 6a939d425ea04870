/*
 * Builds the channel sort settings. Two switches take their checked state from this class's static
 * flags, and each gets SwitchClickListener or SwitchToggleListener with index 2. The root view is
 * returned.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.databinding.SortBindingBase

import net.calmenex.tv.extra.Preferences

/**
 * Tampilkan kontrol untuk channel settings.
 */
class ChannelSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SortBindingBase.inflate(inflater, container, false)
        val preferences = Preferences()

        // Setup switch states dari flag statis
        binding.sortByName.setChecked(sortChannelByName)
        binding.sortByName.setOnClickListener(SwitchClickListener(binding.sortByName, 2))

        binding.sortGroupTitleAz.setChecked(sortGroupTitleAZ)
        binding.sortGroupTitleAz.setOnClickListener(SwitchToggleListener(binding.sortGroupTitleAz, 2))

        return binding.root
    }

    /**
     * Static and in memory only, so every instance of this fragment shares them for the life of
     * the process.
     */
    companion object {
        var sortChannelByName: Boolean = false
        var sortGroupTitleAZ: Boolean = false
    }
}
