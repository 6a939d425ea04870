/*
 * Robolectric tests of MainActivity actions: favourites by long press and their persistence across
 * a restart, live-first ordering, switching the playlist source, the account dialog, the back,
 * menu and exit keys, and the boot receiver. Each test starts the Stubs servers first and stops
 * them afterwards.
 */
package net.calmenex.tv

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import net.calmenex.tv.extra.DeviceId
import net.calmenex.tv.extra.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActionsTest {
    @Before
    fun setUp() {
        Stubs.start()
    }

    @After
    fun tearDown() = Stubs.stop()

    /**
     * Advances the main looper clock by 50 ms and runs whatever falls due, so posted list updates
     * and layout finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Test
    fun aLongPressTogglesAFavouriteThatSurvivesARestart() {
        // Sorted A-Z, Berita comes before Favorit; the favourites row stays on top, once.
        Preferences().sortGroupTitleAZ = true
        // The first shown category is Berita, so card 1 is Warta Malam.
        val activity = startMain()
        activity.binding.channelsGrid.getChildAt(1).performLongClick()
        assertEquals("Warta Malam ditambahkan ke favorit", ShadowToast.getTextOfLatestToast())
        idle()
        assertEquals(listOf("Favorit", "Berita", "Hiburan", "Live Olahraga"), sidebar(activity))
        // The grid now shows the favourites category, which holds only Warta Malam.
        assertEquals(listOf("Warta Malam"), grid(activity))
        // Row 1 is Berita again; its card 0, Kabar Pagi, becomes the second favourite.
        activity.binding.sidebarCategories.getChildAt(1).performClick()
        idle()
        activity.binding.channelsGrid.getChildAt(0).performLongClick()
        idle()
        // There is still one Favorit row, because the injection replaces the existing favourites
        // category instead of adding another.
        assertEquals(listOf("Favorit", "Berita", "Hiburan", "Live Olahraga"), sidebar(activity))
        // After freshProcess, the restarted activity must read the favourites back from storage.
        freshProcess()
        val restarted = startMain()
        assertEquals("Favorit", sidebar(restarted)[0])
        // Card 0 is Warta Malam, the favourite added first.
        restarted.binding.channelsGrid.getChildAt(0).performLongClick()
        assertEquals("Warta Malam dihapus dari favorit", ShadowToast.getTextOfLatestToast())
        idle()
        restarted.binding.channelsGrid.getChildAt(0).performLongClick()
        idle()
        // With no favourites left, the Favorit row is gone.
        assertEquals(listOf("Berita", "Hiburan", "Live Olahraga"), sidebar(restarted))
    }

    @Test
    fun liveFirstPutsLiveCategoriesFirstAndKeepsTheButtonOn() {
        // This playlist's own order is Berita, live sport, Olive, LIVE TV, as the toggle-off
        // assertion below shows.
        val activity = startMain("http://playlist.test/main/live-first.m3u")
        activity.binding.liveButton.performClick()
        idle()
        // Live categories move ahead in their own order, while Olive stays behind, so the match
        // ignores case but is not a plain substring test.
        assertEquals(listOf("live sport", "LIVE TV", "Berita", "Olive"), sidebar(activity))
        assertEquals(R.drawable.button_live_on_background, shadowOf(activity.binding.liveButton.background).createdFromResId)
        activity.binding.liveButton.onFocusChangeListener.onFocusChange(activity.binding.liveButton, false)
        assertEquals(R.drawable.button_live_on_background, shadowOf(activity.binding.liveButton.background).createdFromResId)
        activity.binding.liveButton.performClick()
        idle()
        // A second click restores the playlist order and the normal selector.
        assertEquals(listOf("Berita", "live sport", "Olive", "LIVE TV"), sidebar(activity))
        assertEquals(R.drawable.button_live_selector, shadowOf(activity.binding.liveButton.background).createdFromResId)
    }

    @Test
    fun theHomeButtonSwitchesThePlaylistSource() {
        // The home popup reads this cached provider list.
        Preferences().dataplJsonCache = File("src/test/resources/data/sources.json").readText()
        val activity = startMain()
        activity.binding.homeButton.performClick()
        val popup = activity.playlistPopup!!
        assertTrue(popup.isShowing)
        val list = popup.listView!!
        assertEquals(listOf("TV Nasional", "Serial"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Picks the second entry; its position and id are both 1.
        list.performItemClick(list.getChildAt(1), 1, 1)
        assertFalse(popup.isShowing)
        assertEquals("Serial", activity.binding.homeButton.text.toString())
        // The pick stores the provider code, closes the popup, labels the button and reloads from
        // that provider.
        assertEquals("SERIES", Preferences().playlistSourceCode)
        loaded(activity)
        assertEquals(listOf("Kisah Desa"), sidebar(activity))
    }

    @Test
    fun withoutCachedSourcesThePopupOffersHome() {
        val activity = startMain()
        activity.binding.homeButton.performClick()
        val adapter = activity.playlistPopup!!.listView!!.adapter
        // With no cached provider list, HOME is the only entry.
        assertEquals(listOf("HOME"), (0 until adapter.count).map { adapter.getItem(it) })
    }

    @Test
    fun theAccountDialogShowsTheStoredValuesOrTheirDefaults() {
        Preferences().activationUser = "Budi"
        val activity = startMain()
        activity.binding.userProfileLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        fun text(id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()
        // The stored user shows as stored, while the unset code and expiry show the defaults apkv3
        // and LIFETIME.
        assertEquals("Budi", text(R.id.tv_user_name))
        assertEquals("apkv3", text(R.id.tv_user_code))
        assertEquals("LIFETIME", text(R.id.tv_user_expired))
        assertEquals(DeviceId.raw(), text(R.id.tv_device_id))
        dialog.findViewById<TextView>(R.id.btn_close_account_info)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun backAsksForASecondPressThatExpiresTheExitButtonFinishesAndMenuOpensSettings() {
        val activity = startMain()
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.press_back_twice_exit_app), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        // The second press must come within 2 seconds; after that the pending flag is cleared.
        assertFalse(activity.backPressPending)
        activity.onBackPressed()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        val other = startMain()
        // Menu is delivered as a key-up event, and the settings dialog fragment must follow.
        other.onKeyUp(KeyEvent.KEYCODE_MENU, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        idle()
        assertTrue(other.supportFragmentManager.fragments.any { it is dialog.SettingsDialogFragment })
        other.binding.exitButton.performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun bootStartsTheMainScreenOnlyWhenLaunchAtBootIsOn() {
        val app = RuntimeEnvironment.getApplication()
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        LaunchAtBootReceiver().onReceive(app, boot)
        // With launchAtBoot not set, nothing starts.
        assertNull(shadowOf(app).nextStartedActivity)
        Preferences().launchAtBoot = true
        LaunchAtBootReceiver().onReceive(app, boot)
        val started = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The infix and binds tighter than !=, so this tests (flags and NEW_TASK) != 0; the flag
        // is needed because a receiver context starts the activity outside any task.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
