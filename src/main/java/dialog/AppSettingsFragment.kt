/*
 * Builds the app settings screen from three groups of controls. Four switches take their checked
 * state from the companion's static flags and get one of two listener classes plus an index. Five
 * theme cards and seven grid-row cards are each paired with a value through ViewValue. Each group
 * is highlighted from Preferences before its listeners are attached, and every listener gets the
 * whole card list. The companion flags are plain static fields shared by every instance of this
 * fragment for the life of the process.
 */
package dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import app.channel.ui.ItemFocusListener
import app.databinding.SettingsBindingBase

import net.calmenex.tv.R
import net.calmenex.tv.extra.Preferences

import pair.ViewValue

/**
 * Tampilkan kontrol untuk app settings.
 */
class AppSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SettingsBindingBase.inflate(inflater, container, false)
        // A new Preferences object is made on each view creation and handed to every theme and
        // grid listener.
        val preferences = Preferences()

        // Setup switch states dari flag statis
        binding.launchAtBootSwitch.setChecked(launchAtBoot)
        // The checked state comes from the static flag, not from Preferences, so it shows whatever
        // the flag holds in this process at this moment.
        binding.launchAtBootSwitch.setOnClickListener(SwitchClickListener(binding.launchAtBootSwitch, 0))

        binding.openLastWatchedSwitch.setChecked(playLastWatched)
        binding.openLastWatchedSwitch.setOnClickListener(SwitchToggleListener(binding.openLastWatchedSwitch, 0))

        binding.optimizePrebufferSwitch.setChecked(optimizePrebuffer)
        binding.optimizePrebufferSwitch.setOnClickListener(SwitchClickListener(binding.optimizePrebufferSwitch, 1))

        binding.reverseNavigationSwitch.setChecked(reverseNavigation)
        binding.reverseNavigationSwitch.setOnClickListener(SwitchToggleListener(binding.reverseNavigationSwitch, 1))

        // Tema warna
        val themeCards = listOf(
            ViewValue(binding.cardUngu, "Ungu"),
            ViewValue(binding.cardBiru, "Biru"),
            ViewValue(binding.cardMerah, "Merah"),
            ViewValue(binding.cardHijau, "Hijau"),
            ViewValue(binding.cardAmber, "Amber")
        )
        // Runs before the listeners are attached, so the stored theme is already outlined when the
        // screen opens.
        highlightThemeColor(preferences.appThemeColor, themeCards)
        for (tc in themeCards) {
            val themeCard = tc.view
            val theme = tc.value
            themeCard.setOnClickListener(ThemeClickListener(preferences, theme, themeCards))
            themeCard.setOnFocusChangeListener(ThemeFocusListener(themeCard, theme, preferences))
        }

        // Grid rows
        val cards = listOf(
            ViewValue(binding.cardRow2, 2), ViewValue(binding.cardRow3, 3),
            ViewValue(binding.cardRow4, 4), ViewValue(binding.cardRow5, 5),
            ViewValue(binding.cardRow6, 6), ViewValue(binding.cardRow7, 7),
            ViewValue(binding.cardRow8, 8)
        )
        // Example: a stored gridRows of 4 outlines cardRow4 in pink and paints the other six dark
        // gray. A value outside 2..8 leaves all seven gray.
        highlightGridRows(preferences.gridRows, cards)
        for (pair in cards) {
            val card = pair.view
            val rows = pair.value
            card.setOnClickListener(GridClickListener(preferences, rows, cards))
            card.setOnFocusChangeListener(ItemFocusListener(card, rows, 1, preferences))
        }

        // Focus awal ke tema card
        binding.cardUngu.requestFocus()

        return binding.root
    }

    /**
     * These flags live only in memory. This fragment and ChannelSettingsFragment read them when
     * building their switches.
     */
    companion object {
        var launchAtBoot: Boolean = false
        var playLastWatched: Boolean = false
        var optimizePrebuffer: Boolean = true
        var sortFavorite: Boolean = false
        var sortChannel: Boolean = true
        var sortActual: Boolean = false
        var reverseNavigation: Boolean = false
        var sortCategory: Boolean = false

        /**
         * Every card must be a LinearLayout or the cast throws. Non-matching cards get a
         * transparent background.
         */
        fun highlightThemeColor(currentColor: String?, cards: List<ViewValue<String>>) {
            for (pair in cards) {
                val card = pair.view
                val value = pair.value
                val ll = card as LinearLayout
                // The match ignores case, so a stored "biru" selects the "Biru" card. A null
                // currentColor never matches, leaving every card transparent.
                if (value.equals(currentColor, ignoreCase = true)) {
                    ll.setBackgroundResource(R.drawable.rounded_block_pink_outline)
                } else {
                    ll.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }

        /**
         * Has the same LinearLayout cast requirement as highlightThemeColor. Unlike the theme
         * cards, non-matching grid cards return to dark gray instead of transparent.
         */
        fun highlightGridRows(currentRows: Int, cards: List<ViewValue<Int>>) {
            for (pair in cards) {
                val card = pair.view
                val rows = pair.value
                val ll = card as LinearLayout
                if (rows == currentRows) {
                    ll.setBackgroundResource(R.drawable.rounded_block_pink_outline)
                } else {
                    ll.setBackgroundResource(R.drawable.rounded_block_dark_gray)
                }
            }
        }
    }
}
