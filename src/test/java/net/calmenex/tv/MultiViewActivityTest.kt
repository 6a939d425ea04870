/*
 * Drives the multiview screen under Robolectric through its real views. It covers the main
 * screen's mode dialog that launches the screen with a view_count extra, the tiles shown for that
 * count, and the source, category and channel list dialogs that fill a tile. It also covers which
 * tile is heard, fullscreen toggling and the ClearKey key parsing the screen exposes. Each test
 * starts with Stubs running and a JSON source list from src/test/resources/data/sources.json
 * cached in Preferences, and Stubs is stopped afterwards. The helpers pick list items by dialog
 * title and fill a tile in the order the screen asks for them.
 */
package net.calmenex.tv

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.ExoMediaDrm
import java.io.File
import net.calmenex.tv.extra.Preferences
import net.calmenex.tv.model.Source
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MultiViewActivityTest {
    /**
     * A getter rather than a stored value, so every use builds a fresh Preferences object instead
     * of holding one across tests.
     */
    private val prefs get() = Preferences()

    @Before
    fun setUp() {
        Stubs.start()
        // The cached JSON is where the source dialog's entries such as TV Nasional and Serial come
        // from. sourceListIsSortedWithCustomSourcesAndFallsBackToHome empties it to reach the HOME
        // fallback.
        prefs.dataplJsonCache = File("src/test/resources/data/sources.json").readText()
    }

    @After
    fun tearDown() = Stubs.stop()

    /** Starts the screen with the intent MultiViewDialogFragment sends. */
    private fun start(count: Int) = Robolectric.buildActivity(
        MultiViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MultiViewActivity::class.java).putExtra("view_count", count)
    ).setup()

    /**
     * The six tiles' views in slot order, so index i of players, adds and fulls is always the same
     * tile. The layout holds all six even when view_count shows fewer.
     */
    private fun players(a: MultiViewActivity) = a.binding.run { listOf(playerView1, playerView2, playerView3, playerView4, playerView5, playerView6) }
    private fun adds(a: MultiViewActivity) = a.binding.run { listOf(addButton1, addButton2, addButton3, addButton4, addButton5, addButton6) }
    private fun fulls(a: MultiViewActivity) = a.binding.run { listOf(fullscreenButton1, fullscreenButton2, fullscreenButton3, fullscreenButton4, fullscreenButton5, fullscreenButton6) }

    /**
     * getHitRect gives the bounds in the parent's coordinates, so tiles and buttons can be
     * compared for overlap and containment; the rect is empty until the view has been laid out.
     */
    private fun bounds(v: View) = Rect().also { v.getHitRect(it) }

    /**
     * Runs everything already queued on the main looper without advancing its clock, so posted
     * clicks, dismissals and layout passes finish before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for the list dialog whose title starts with [title], taps [item] as a user does and gives all items. */
    private fun pick(title: String, item: String): List<String> {
        // Matched by prefix because full titles carry the slot or the category, e.g. "Pilih
        // Kategori (Slot 2)" or "Pilih Channel (Berita)". The wait is needed because a list can
        // appear only after its data has loaded.
        waitUntil(title) { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).title.startsWith(title) } == true }
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        val items = shadowOf(dialog).items.map { it.toString() }
        // Clicks by position, so item must be one of the listed labels; otherwise indexOf gives
        // -1.
        dialog.listView.performItemClick(null, items.indexOf(item), 0)
        idle()
        return items
    }

    /** Fills a tile through its add button: source, category, channel. */
    private fun fill(a: MultiViewActivity, slot: Int, source: String, category: String, channel: String) {
        // slot is zero-based, so 0 is the first tile's add button.
        adds(a)[slot].performClick()
        pick("Pilih Sumber", source)
        pick("Pilih Kategori", category)
        pick("Pilih Channel", channel)
    }

    @Test
    fun multiviewButtonOpensTheModeDialogWhoseButtonsStartTheScreen() {
        prefs.playlistSourceUrl = "http://playlist.test/live.m3u"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.multiviewButton.performClick()
        idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("MultiViewModeDialog") as DialogFragment
        // Each mode button must start MultiViewActivity with its own count. nextStartedActivity
        // consumes the intent, so each pass sees only the launch from its own click.
        for ((id, count) in listOf(R.id.btn_mode_2 to 2, R.id.btn_mode_4 to 4, R.id.btn_mode_6 to 6)) {
            dialog.requireView().findViewById<View>(id)!!.performClick()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(MultiViewActivity::class.java.name, started.component?.className)
            assertEquals(count, started.getIntExtra("view_count", 0))
        }
        dialog.requireView().findViewById<View>(R.id.btn_mode_back)!!.performClick()
        idle()
        // The back button dismisses the dialog, so after idling no fragment with that tag is left.
        assertNull(main.supportFragmentManager.findFragmentByTag("MultiViewModeDialog"))
    }

    @Test
    fun viewCountTilesShowWithTheirButtonsAndExitReleasesThePlayers() {
        // With four tiles, slots 0 to 3 must be visible with their add and fullscreen buttons and
        // a non-empty laid-out size, while slots 4 and 5 are GONE.
        val controller = start(4)
        val a = controller.get()
        idle()
        for (i in 0 until 6) {
            val shown = if (i < 4) View.VISIBLE else View.GONE
            for (v in listOf(players(a)[i], adds(a)[i], fulls(a)[i])) assertEquals(shown, v.visibility)
            if (i < 4) assertFalse(bounds(players(a)[i]).isEmpty)
        }
        // A player put into slot 2 by hand checks that tearing the screen down releases whatever
        // sits in players and clears the slot, not only players the screen built itself.
        val player = ExoPlayer.Builder(a).build()
        a.players[2] = player
        a.binding.exitMultiviewButton.performClick()
        assertTrue(a.isFinishing)
        // isFinishing only marks the exit, so the release is checked after the lifecycle has been
        // driven through destroy.
        controller.pause().stop().destroy()
        assertTrue(player.isReleased)
        assertNull(a.players[2])
    }

    @Test
    fun aTileIsFilledThroughSourceCategoryAndChannel() {
        val a = start(4).get()
        // Index 1 is the second tile, so every dialog title carries "(Slot 2)", and the channel
        // dialog is titled with the category picked.
        adds(a)[1].performClick()
        assertEquals(listOf("TV Nasional", "Serial"), pick("Pilih Sumber / Folder (Slot 2)", "TV Nasional"))
        assertEquals(listOf("Berita", "Live Olahraga", "Hiburan"), pick("Pilih Kategori (Slot 2)", "Berita"))
        assertEquals(listOf("Kabar Pagi", "Warta Malam"), pick("Pilih Channel (Berita)", "Warta Malam"))
        val player = a.players[1]!!
        assertSame(player, a.binding.playerView2.player)
        val item = player.currentMediaItem!!.localConfiguration!!
        // The query must survive unchanged, including its + and escaped %2F, and the .mpd stream
        // must be played as DASH.
        assertEquals("http://stream.test/warta/manifest.mpd?sig=a+b%2Fc", item.uri.toString())
        assertEquals("application/dash+xml", item.mimeType)
        assertEquals("Memutar: Warta Malam", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun playlistLoadFailuresShowTheirToasts() {
        val a = start(2).get()
        // Sources are replaced after the screen has started, so they are read when the add button
        // is pressed. A custom source is listed under the last segment of its URL.
        prefs.sources = listOf(Source("http://playlist.test/multiview/missing.m3u", true))
        adds(a)[0].performClick()
        pick("Pilih Sumber", "missing.m3u")
        // That URL yields no usable playlist, which gives the failed-or-empty toast.
        waitUntil("empty playlist toast") { ShadowToast.getTextOfLatestToast() == "Gagal memuat playlist atau playlist kosong" }
        // With Stubs stopped, the JSON source's load fails outright and gives the other toast,
        // which starts with "Gagal memuat playlist: ".
        Stubs.stop()
        adds(a)[0].performClick()
        pick("Pilih Sumber", "TV Nasional")
        waitUntil("failure toast") { ShadowToast.getTextOfLatestToast()?.startsWith("Gagal memuat playlist: ") == true }
    }

    @Test
    fun theTileJustFilledOrTappedIsTheOnlyOneHeard() {
        val a = start(4).get()
        fill(a, 0, "TV Nasional", "Berita", "Kabar Pagi")
        fill(a, 1, "Serial", "Kisah Desa", "Kisah Desa Episode 1")
        // Filling a tile gives it the sound: slot 1, filled last, plays at volume 1 and slot 0 is
        // muted.
        assertEquals(listOf(0f, 1f), listOf(a.players[0]!!.volume, a.players[1]!!.volume))
        // Tapping a tile's player moves the sound to it and toasts its one-based slot number.
        players(a)[0].performClick()
        assertEquals(listOf(1f, 0f), listOf(a.players[0]!!.volume, a.players[1]!!.volume))
        assertEquals("Audio Aktif (Slot 1)", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fullscreenEnlargesATileAndASecondPressBringsTheGridBack() {
        val a = start(4).get()
        idle()
        // Bounds of each of the four tiles' player, add and fullscreen button, taken before
        // fullscreen so they can be compared after returning to the grid.
        val grid = (0 until 4).map { i -> listOf(players(a)[i], adds(a)[i], fulls(a)[i]).map { bounds(it) } }
        fulls(a)[2].performClick()
        idle()
        // The enlarged player must cover every grid tile's former position, the other players must
        // be hidden, and its own fullscreen button must stay so fullscreen can be left.
        for (tile in grid) assertTrue(bounds(players(a)[2]).contains(tile[0]))
        for (i in listOf(0, 1, 3)) assertEquals(View.GONE, players(a)[i].visibility)
        assertEquals(View.VISIBLE, fulls(a)[2].visibility)
        fulls(a)[2].performClick()
        idle()
        // Leaving fullscreen must restore every bound exactly, not just the visibilities.
        assertEquals(grid, (0 until 4).map { i -> listOf(players(a)[i], adds(a)[i], fulls(a)[i]).map { bounds(it) } })
        for (i in 0 until 4) assertEquals(View.VISIBLE, players(a)[i].visibility)
        // A tap on the exit button's left part, over tile 3, reaches the exit button.
        val exit = bounds(a.binding.exitMultiviewButton)
        assertTrue(Rect.intersects(exit, bounds(players(a)[2])))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Dispatched from the root so that hit testing and drawing order decide which view
            // receives the touch, which a performClick on the button would bypass.
            a.binding.root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, exit.left + 2f, exit.exactCenterY(), 0))
        idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun clearKeyLicencesGiveTheirKeysAsBase64Url() {
        val kid = "00112233445566778899aabbccddeeff"
        val key = "ffeeddccbbaa99887766554433221100"
        // parseKeys accepts comma-separated kid:key pairs with spaces around them, a flat JSON
        // object of kid to key, and a keys array of kid and k entries returned as given. A bare
        // URL yields no pairs.
        assertEquals(listOf(kid to key, key to kid), MultiViewActivity.parseKeys(" $kid:$key , $key:$kid"))
        assertEquals(listOf(kid to key), MultiViewActivity.parseKeys("{\"$kid\":\"$key\"}"))
        assertEquals(listOf("ABEi" to "a+b/"), MultiViewActivity.parseKeys("{\"keys\":[{\"kty\":\"oct\",\"kid\":\"ABEi\",\"k\":\"a+b/\"}]}"))
        assertEquals(emptyList<Any>(), MultiViewActivity.parseKeys("https://licence.test/clearkey"))
        val request = ExoMediaDrm.KeyRequest(ByteArray(0), "")
        // The callback answers the request locally from its pairs, ignoring the empty request
        // data, with a JSON keys list.
        val answer = JSONObject(String(MultiViewActivity.ClearKeyDrmCallback(listOf(kid to key, "ABEi" to "a+b/==")).executeKeyRequest(C.CLEARKEY_UUID, request)))
        val keys = answer.getJSONArray("keys")
        // Hex values come back as base64url without padding. A value already in base64 has + and /
        // turned into - and _ and its == padding dropped, as the "a+b/==" pair shows.
        assertEquals("ABEiM0RVZneImaq7zN3u_w", keys.getJSONObject(0).getString("kid"))
        assertEquals("_-7dzLuqmYh3ZlVEMyIRAA", keys.getJSONObject(0).getString("k"))
        assertEquals("a-b_", keys.getJSONObject(1).getString("k"))
    }

    @Test
    fun audioFocusFollowsTheTilesAcrossRefillsAndEmptyTiles() {
        val a = start(4).get()
        fill(a, 0, "TV Nasional", "Berita", "Kabar Pagi")
        fill(a, 1, "TV Nasional", "Live Olahraga", "Bola Langsung")
        val old = a.players[0]!!
        // Refilling slot 0 releases its previous player, and the sound goes back to slot 0 because
        // it is the tile just filled.
        fill(a, 0, "TV Nasional", "Hiburan", "Aneka Ria")
        assertEquals("Memutar: Aneka Ria", ShadowToast.getTextOfLatestToast())
        assertTrue(old.isReleased)
        assertEquals(listOf(1f, 0f), listOf(a.players[0]!!.volume, a.players[1]!!.volume))
        // Slot 3 has no player, yet tapping it still mutes both filled tiles.
        players(a)[3].performClick()
        assertEquals(listOf(0f, 0f), listOf(a.players[0]!!.volume, a.players[1]!!.volume))
    }

    @Test
    fun sourceListIsSortedWithCustomSourcesAndFallsBackToHome() {
        // With the JSON cache present, only its entries and then the enabled extra.m3u are listed;
        // the disabled off.m3u never appears.
        prefs.sources = listOf(
            Source("http://playlist.test/live.m3u", true),
            Source("http://playlist.test/multiview/extra.m3u", true),
            Source("http://playlist.test/off.m3u", false)
        )
        val a = start(2).get()
        adds(a)[0].performClick()
        assertEquals(listOf("TV Nasional", "Serial", "extra.m3u"), pick("Pilih Sumber", "Serial"))
        pick("Pilih Kategori", "Kisah Desa")
        // Emptying the cache switches the list to a HOME entry that loads playlistSourceUrl,
        // followed by the enabled custom sources, so HOME yields series.m3u's single category.
        prefs.dataplJsonCache = ""
        prefs.playlistSourceUrl = "http://playlist.test/series.m3u"
        adds(a)[1].performClick()
        assertEquals(listOf("HOME", "live.m3u", "extra.m3u"), pick("Pilih Sumber", "HOME"))
        assertEquals(listOf("Kisah Desa"), pick("Pilih Kategori (Slot 2)", "Kisah Desa"))
    }
}
