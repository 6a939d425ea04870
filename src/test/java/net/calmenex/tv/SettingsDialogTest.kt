/*
 * Drives MainActivity's settings dialog under Robolectric, with the stub server running and a live
 * playlist URL stored before each test. Each test starts the activity with startMain, which waits
 * until the channel grid holds items, then opens the dialog by the settings button or the MENU
 * key. Helpers idle the main looper, find the dialog among the fragments, click views by id, and
 * read switch states and card backgrounds. Assertions read Preferences again after the dialog
 * acts. They show that OK saves the switches and Cancel discards them, while theme and row cards
 * save as soon as they are clicked.
 */
package net.calmenex.tv

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import dialog.SettingsDialogFragment
import net.calmenex.tv.extra.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsDialogTest {
    /**
     * A getter, so every use builds a new Preferences rather than keeping one instance made before
     * the activity existed.
     */
    private val prefs get() = Preferences()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Starts the server and resets static state before the URL is stored; the grid wait in
        // startMain needs channels served from that URL.
        Stubs.start()
        prefs.playlistSourceUrl = "http://playlist.test/live.m3u"
    }

    @After
    fun tearDown() = Stubs.stop()

    private fun startMain() {
        // setup() takes the activity to resumed, but the grid fills later, so startMain polls
        // until the adapter has at least one item, failing after waitUntil's ten seconds.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the channel grid") { (activity.binding.channelsGrid.adapter?.itemCount ?: 0) > 0 }
    }

    /**
     * Runs every task already posted to the main looper, so clicks and fragment transactions take
     * effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Null when no SettingsDialogFragment is attached; singleOrNull also gives null if two were
     * added, so a double open fails the !! in openSettings.
     */
    private fun dialog(): SettingsDialogFragment? {
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<SettingsDialogFragment>().singleOrNull()
    }

    private fun openSettings(): SettingsDialogFragment {
        activity.binding.settingsButton.performClick()
        return dialog()!!
    }

    /**
     * The !! turns an id missing from the dialog's layout into an immediate failure instead of a
     * later null error.
     */
    private fun <T : View> SettingsDialogFragment.view(id: Int): T = requireView().findViewById<T>(id)!!

    private fun SettingsDialogFragment.click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    private fun SettingsDialogFragment.checked(id: Int) = view<SwitchCompat>(id).isChecked

    /** The resource a card's background came from, or its colour. */
    private fun SettingsDialogFragment.background(id: Int): String =
        when (val bg = view<View>(id).background) {
            is ColorDrawable -> "colour ${bg.color}"
            else -> resources.getResourceEntryName(shadowOf(bg).createdFromResId)
        }

    /**
     * The order must match switchPrefs position by position, because tests compare the two lists
     * element by element.
     */
    private val switches = listOf(
        R.id.launch_at_boot, R.id.open_last_watched, R.id.optimize_prebuffer,
        R.id.reverse_navigation, R.id.sort_channel_by_name, R.id.sort_group_title_az
    )

    private fun switchPrefs() = prefs.let {
        listOf(it.launchAtBoot, it.playLastWatched, it.optimizePrebuffer, it.reverseNavigation, it.sortChannelByName, it.sortGroupTitleAZ)
    }

    /**
     * Preferences with no switch in the list above; the OK test checks that they come through
     * unchanged.
     */
    private fun hiddenPrefs() = prefs.let { listOf(it.sortFavorite, it.sortCategory, it.sortChannel, it.sortActual) }

    @Test
    fun settingsKeepSwitchesThemeAndGridAndTheGridUsesTheNewColumns() {
        startMain()
        // Five columns at the start, so the later change to three can be seen.
        assertEquals(5, (activity.binding.channelsGrid.layoutManager as GridLayoutManager).spanCount)
        val settings = openSettings()
        val tabs = settings.view<TabLayout>(R.id.setting_tab_layout)
        // The titles are the app's Indonesian strings, and their order is what lets getTabAt(2)
        // below reach the about tab.
        assertEquals(listOf("Aplikasi", "Channel", "Tentang"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        settings.click(R.id.launch_at_boot)
        settings.click(R.id.sort_channel_by_name)
        settings.click(R.id.card_biru)
        settings.click(R.id.card_row_3)
        // idle() lets the tab change finish before the about tab's image is checked.
        tabs.getTabAt(2)!!.select()
        idle()
        assertNotNull(settings.view<ImageView>(R.id.iv_about_image).drawable)
        settings.click(R.id.setting_ok_button)

        assertEquals(null, dialog())
        assertTrue(prefs.launchAtBoot)
        assertTrue(prefs.sortChannelByName)
        // The card id is lowercase, but the stored theme is the capitalised "Biru".
        assertEquals("Biru", prefs.appThemeColor)
        assertEquals(3, prefs.gridRows)
        // The grid reloads after the dialog closes rather than at once, so the span count is
        // polled until it reaches 3.
        waitUntil("the grid to reload with 3 columns") {
            (activity.binding.channelsGrid.layoutManager as GridLayoutManager).spanCount == 3
        }
    }

    @Test
    fun okWritesEverySwitchBackAndCancelDiscardsThem() {
        // Each tab's two switches start apart, so a crossed load or save shows.
        prefs.launchAtBoot = true
        prefs.sortGroupTitleAZ = true
        // Mixed values on the preferences with no switch let the last assertion catch the dialog
        // overwriting them.
        prefs.sortFavorite = true
        prefs.sortActual = true
        prefs.sortChannel = false
        startMain()
        val before = switchPrefs()
        val hidden = hiddenPrefs()

        // The MENU key opens the same dialog as the settings button.
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        // The MENU key must have added a SettingsDialogFragment; dialog() idles first so the
        // transaction commits.
        var settings = dialog()!!
        assertEquals(before, switches.map { settings.checked(it) })
        // Flips every switch; Cancel must then leave the stored values as they were.
        switches.forEach { settings.click(it) }
        settings.click(R.id.setting_cancel_button)
        assertEquals(null, dialog())
        assertEquals(before, switchPrefs())

        // The reopened dialog must show the stored values, not the flips made before Cancel.
        settings = openSettings()
        assertEquals(before, switches.map { settings.checked(it) })
        switches.forEach { settings.click(it) }
        settings.click(R.id.setting_ok_button)
        // Each switch preference is now the inverse of its start value; for example, launchAtBoot
        // goes from true to false.
        assertEquals(before.map { !it }, switchPrefs())
        assertEquals(hidden, hiddenPrefs())
    }

    @Test
    fun theSavedThemeAndGridRowsAreOutlinedAndCardsSaveAtOnce() {
        // The saved theme is lowercase here, while clicking a card saves "Biru" capitalised, so
        // the outline must follow the saved theme whatever its case.
        prefs.appThemeColor = "hijau"
        prefs.gridRows = 4
        startMain()
        val settings = openSettings()
        val themes = listOf(R.id.card_biru, R.id.card_merah, R.id.card_hijau, R.id.card_amber)
        val rows = listOf(R.id.card_row_2, R.id.card_row_4, R.id.card_row_7, R.id.card_row_8)
        // Unselected theme cards carry a colour drawable of 0, while unselected row cards carry
        // the dark gray drawable; the saved 4 rows outlines card_row_4, second in the list.
        assertEquals(listOf("colour 0", "colour 0", "rounded_block_pink_outline", "colour 0"), themes.map { settings.background(it) })
        assertEquals(listOf("rounded_block_dark_gray", "rounded_block_pink_outline", "rounded_block_dark_gray", "rounded_block_dark_gray"), rows.map { settings.background(it) })

        // Clicking a card moves the outline at once, before OK or Cancel.
        settings.click(R.id.card_biru)
        settings.click(R.id.card_row_7)
        assertEquals(listOf("rounded_block_pink_outline", "colour 0", "colour 0", "colour 0"), themes.map { settings.background(it) })
        assertEquals(listOf("rounded_block_dark_gray", "rounded_block_dark_gray", "rounded_block_pink_outline", "rounded_block_dark_gray"), rows.map { settings.background(it) })

        // Focus shows sky blue; leaving it puts back the saved card's outline.
        for (id in listOf(R.id.card_biru, R.id.card_row_7)) {
            val card = settings.view<View>(id)
            card.onFocusChangeListener.onFocusChange(card, true)
            // A focused card shows sky blue whether or not it is the saved one.
            assertEquals("rounded_block_sky_blue", settings.background(id))
            card.onFocusChangeListener.onFocusChange(card, false)
            assertEquals("rounded_block_pink_outline", settings.background(id))
        }

        // Cancel after the card clicks still leaves "Biru" and 7 rows stored, because cards save
        // when clicked.
        settings.click(R.id.setting_cancel_button)
        assertEquals("Biru", prefs.appThemeColor)
        assertEquals(7, prefs.gridRows)
    }

    @Test
    fun updateWithNoBrowserShowsTheToastAndKeepsTheApp() {
        startMain()
        // With checkActivities(true), startActivity throws when no activity matches the intent, as
        // on a device without a browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val settings = openSettings()
        // The update button starts an activity for its download; when that start fails, a toast
        // must appear and the activity must stay open.
        settings.click(R.id.btn_update_apk)
        assertEquals("Browser tidak ditemukan untuk download", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
