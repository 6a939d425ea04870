package dialog

import android.view.View

import net.calmenex.tv.extra.Preferences

import pair.ViewValue

/**
 * Saves the theme at once and outlines its card.
 */
class ThemeClickListener(
    private val preferences: Preferences,
    private val theme: String,
    private val cards: List<ViewValue<String>>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        preferences.appThemeColor = theme
        AppSettingsFragment.highlightThemeColor(theme, cards)
    }
}
