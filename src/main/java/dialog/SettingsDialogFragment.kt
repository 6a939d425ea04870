/*
 * Shows a fullscreen translucent dialog with a tabbed pager of three settings pages and cancel,
 * update and OK buttons. When the view is created, it loads stored preferences into the page
 * classes' shared fields and into a working country id. onDestroyView saves that country id back
 * unless saveCountryOnDestroy is false.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment

import app.databinding.SettingsDialogBinding
import app.handlers.ActionClickListener
import app.handlers.MultiFocusListener

import net.calmenex.tv.R
import net.calmenex.tv.extra.Preferences

class SettingsDialogFragment: DialogFragment() {
    val preferences: Preferences = Preferences()
    /**
     * Each dialog instance creates these once, and getItem returns these same objects rather than
     * new ones. The order here sets the tab order.
     */
    val fragments = arrayOf<Fragment>(AppSettingsFragment(), ChannelSettingsFragment(), AboutFragment())
    /**
     * Indexed in step with fragments, so both arrays must keep the same length and order.
     */
    val tabTitles = arrayOf(R.string.tab_app, R.string.tab_ch_setting, R.string.tab_about)

    var countryId: String = ""
    /**
     * When false, the country id held at view teardown is discarded instead of saved.
     */
    var saveCountryOnDestroy = true

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: SettingsDialogBinding =
            DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.setting_dialog, container, false) as SettingsDialogBinding

        // Dialog size: 65% of the screen width (at most 600dp) and 75% of the screen height
        val displayMetrics = resources.displayMetrics
        val maxWidthPx = (displayMetrics.widthPixels * 0.65).toInt()
        val widthPx = (600 * displayMetrics.density).toInt()
        // Takes the smaller of the two values. For example, a 1920x1080 screen at density 2 gives
        // 1248 against 1200, so the width is 1200 px and the height is 810 px.
        val dialogWidth = if (maxWidthPx > widthPx) widthPx else maxWidthPx
        val dialogHeight = (displayMetrics.heightPixels * 0.75).toInt()

        val layoutParams = FrameLayout.LayoutParams(dialogWidth, dialogHeight, Gravity.CENTER)

        binding.dialogSettingsContainer.layoutParams = layoutParams

        // App settings
        AppSettingsFragment.launchAtBoot = preferences.launchAtBoot
        // These values go into the fragment classes' shared fields before the pager is attached
        // below, so pages created afterwards can read the stored values.
        AppSettingsFragment.playLastWatched = preferences.playLastWatched
        AppSettingsFragment.sortFavorite = preferences.sortFavorite
        AppSettingsFragment.sortCategory = preferences.sortCategory
        AppSettingsFragment.sortChannel = preferences.sortChannel
        AppSettingsFragment.sortActual = preferences.sortActual
        AppSettingsFragment.optimizePrebuffer = preferences.optimizePrebuffer
        AppSettingsFragment.reverseNavigation = preferences.reverseNavigation

        // Channel settings
        ChannelSettingsFragment.sortChannelByName = preferences.sortChannelByName
        ChannelSettingsFragment.sortGroupTitleAZ = preferences.sortGroupTitleAZ

        countryId = preferences.countryId

        // Uses the child fragment manager, so the pages belong to this dialog rather than to the
        // host activity.
        val pagerAdapter = SettingsPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Handle focus state on button
        binding.cancelButton.onFocusChangeListener = FocusListener(binding, 0)
        binding.updateApkButton.onFocusChangeListener = FocusListener(binding, 1)
        binding.okButton.onFocusChangeListener = MultiFocusListener(binding, 2)

        // Handle button clicks
        binding.cancelButton.setOnClickListener(SettingsClickListener(this, 0))
        binding.updateApkButton.setOnClickListener(ActionClickListener(this, 4))
        binding.okButton.setOnClickListener(SettingsClickListener(this, 1))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saves whatever countryId holds at this point. Other code can set saveCountryOnDestroy to
        // false beforehand to drop the change.
        if (saveCountryOnDestroy) {
            preferences.countryId = countryId
        }
    }

    /**
     * Declared inner so it can read the outer fragments and tabTitles arrays and call getString.
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed and the
     * others stop at STARTED.
     */
    inner class SettingsPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return getString(tabTitles[position])
        }

        override fun getItem(position: Int): Fragment = fragments[position]
    }
}
