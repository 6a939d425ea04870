package dialog

import android.graphics.Color
import android.view.View

import net.calmenex.tv.R
import net.calmenex.tv.extra.Preferences

/**
 * Sky blue while focused. On blur the saved theme's card gets the pink outline again and any other
 * card a transparent background, as in AppSettingsFragment.highlightThemeColor.
 */
class ThemeFocusListener(
    private val card: View,
    private val theme: String,
    private val preferences: Preferences
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            card.setBackgroundResource(R.drawable.rounded_block_sky_blue)
        } else if (theme.equals(preferences.appThemeColor, ignoreCase = true)) {
            card.setBackgroundResource(R.drawable.rounded_block_pink_outline)
        } else {
            card.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
