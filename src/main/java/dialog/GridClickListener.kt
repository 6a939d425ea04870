package dialog

import android.view.View

import net.calmenex.tv.extra.Preferences

import pair.ViewValue

/**
 * Saves the grid row count at once and outlines its card.
 */
class GridClickListener(
    private val preferences: Preferences,
    private val rows: Int,
    private val cards: List<ViewValue<Int>>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        preferences.gridRows = rows
        AppSettingsFragment.highlightGridRows(rows, cards)
    }
}
