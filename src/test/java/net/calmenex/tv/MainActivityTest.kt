/*
 * Shared test helpers and Robolectric tests of MainActivity's playlist loading and display.
 * startMain and mainController store the source URL, build and set up the activity, and by default
 * wait with loaded until the load ends; sidebar and grid read the text of the two lists. The tests
 * cover load status, prefetched content, grid size, the series layout, the clock, the marquee,
 * reload triggers, a failed reload, applyPlaylist filtering and sorting, logos on rebound cards,
 * stored favourites, decryption and the M3U parse. Each test starts the Stubs servers and stops
 * them afterwards.
 */
package net.calmenex.tv

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.channel.ui.ChannelCardAdapter
import com.sun.net.httpserver.HttpServer
import net.calmenex.tv.extra.PlaylistHelper
import net.calmenex.tv.extra.Preferences
import net.calmenex.tv.model.Category
import net.calmenex.tv.model.Channel
import net.calmenex.tv.model.Favorites
import net.calmenex.tv.model.PlayData
import net.calmenex.tv.model.Playlist
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** Starts MainActivity as the splash and the boot receiver do, on a playlist the stub serves. */
fun startMain(url: String = "http://playlist.test/live.m3u", wait: Boolean = true): MainActivity =
    mainController(url, wait).get()

fun mainController(url: String = "http://playlist.test/live.m3u", wait: Boolean = true): ActivityController<MainActivity> {
    // Must come before setup, since setting up the activity starts the load from this URL.
    Preferences().playlistSourceUrl = url
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // With wait=false, the helper returns right after setup without waiting for the load.
    if (wait) loaded(controller.get())
    // Returning the controller lets a test deliver a new intent later.
    return controller
}

/** Waits for the load to end and lays the lists out. */
fun loaded(activity: MainActivity) {
    // Polls until the status leaves Loading, whether the load ended in success or failure, then
    // idles the looper for 50 ms so both lists lay out.
    waitUntil("playlist") { activity.binding.loadingStatusText.text != "Loading" }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

fun sidebar(activity: MainActivity) = screenText(activity.binding.sidebarCategories)
fun grid(activity: MainActivity) = screenText(activity.binding.channelsGrid)

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() {
        Stubs.start()
    }

    @After
    fun tearDown() = Stubs.stop()

    @Test
    fun loadShowsLoadingThenTheCategoriesAndTheFirstOnesCards() {
        val activity = startMain()
        // refreshPlaylist sets Loading before it returns, as the next assertion checks without
        // idling.
        activity.refreshPlaylist()
        assertEquals("Loading", activity.binding.loadingStatusText.text.toString())
        loaded(activity)
        assertEquals("Sukses", activity.binding.loadingStatusText.text.toString())
        // With no sort setting changed, categories keep playlist order, and the first category's
        // cards fill the grid.
        assertEquals(listOf("Berita", "Live Olahraga", "Hiburan"), sidebar(activity))
        assertEquals(listOf("Kabar Pagi", "Warta Malam"), grid(activity))
        // No favourites are stored, so no favourites category is cached.
        assertEquals(3, Playlist.cached.categories.size)
    }

    @Test
    fun thePrefetchedPlaylistIsUsedWithoutAFetch() {
        // An empty source URL shows that the prefetched text, not a fetch, supplies the playlist.
        Preferences().playlistSourceUrl = ""
        Playlist.setPrefetchedContent(File("src/test/resources/data/series.m3u").readText())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        loaded(activity)
        assertEquals(listOf("Kisah Desa"), sidebar(activity))
    }

    @Test
    fun aSidebarPickShowsItsChannelsInGridRowsColumns() {
        // gridRows becomes the grid's span count, as asserted below.
        Preferences().gridRows = 3
        val activity = startMain()
        // Row 1 is Live Olahraga.
        activity.binding.sidebarCategories.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(listOf("Bola Langsung"), grid(activity))
        // The picked row takes the highlight.
        val row = activity.binding.sidebarCategories.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.layout_category)!!
        assertNotEquals(R.drawable.rounded_block_dark_gray, shadowOf(row.background).createdFromResId)
        assertEquals(3, (activity.binding.channelsGrid.layoutManager as GridLayoutManager).spanCount)
        // The series header stays hidden for a non-series source.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_series_header)!!.visibility)
    }

    @Test
    fun theSeriesSourceShowsTheHeaderAndEpisodeNumbers() {
        // The SERIES code switches the screen to the series layout, with cards labelled by episode
        // number.
        Preferences().playlistSourceCode = "SERIES"
        val activity = startMain("http://playlist.test/series.m3u")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_series_header)!!.visibility)
        val header = screenText(activity.findViewById(R.id.layout_series_header)!!)
        assertTrue(header.containsAll(listOf("Kisah Desa", "★ 2 Episode | VOD Series")))
        assertEquals(listOf("1", "2"), grid(activity))
    }

    @Test
    fun theClockShowsTimeZoneAndDateEverySecond() {
        val activity = startMain()
        // Cleared so the check proves that the clock rewrites it within one second.
        activity.binding.timeText.text = ""
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.binding.timeText.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
        // A day name in any script, followed by dd-MM-yyyy.
        assertTrue(activity.binding.dateText.text.matches(Regex("\\p{L}+, \\d\\d-\\d\\d-\\d{4}")))
        assertTrue(activity.binding.timezoneText.text.isNotBlank())
    }

    @Test
    fun theNotesFillTheMarqueeOrTheWelcomeTextShows() {
        val activity = startMain()
        waitUntil("notes") { activity.binding.marqueeText.text.isNotBlank() }
        assertEquals("Pengumuman uji: jadwal baru setiap Senin.", activity.binding.marqueeText.text.toString())
        // With the servers stopped, a new activity shows the welcome text instead of notes; it
        // starts without waiting for the load.
        Stubs.stop()
        val offline = startMain(wait = false)
        waitUntil("welcome") { offline.binding.marqueeText.text.isNotBlank() }
        assertEquals("Selamat Datang di Layarku V3", offline.binding.marqueeText.text.toString())
    }

    @Test
    fun refreshTheUpdateBroadcastAndAFreshStartReload() {
        val controller = mainController()
        val activity = controller.get()
        val preferences = Preferences()
        preferences.playlistSourceUrl = "http://playlist.test/series.m3u"
        // Three reload triggers follow: the refresh button, a MAIN_CALLBACK broadcast carrying
        // UPDATE_PLAYLIST, and a new intent with fresh_start. Each one must reread the stored
        // source URL.
        activity.binding.refreshButton.performClick()
        loaded(activity)
        assertEquals(listOf("Kisah Desa"), sidebar(activity))
        preferences.playlistSourceUrl = "http://playlist.test/live.m3u"
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", "UPDATE_PLAYLIST"))
        loaded(activity)
        assertEquals(3, sidebar(activity).size)
        preferences.playlistSourceUrl = "http://playlist.test/series.m3u"
        controller.newIntent(Intent().putExtra("fresh_start", true))
        loaded(activity)
        assertEquals(listOf("Kisah Desa"), sidebar(activity))
    }

    @Test
    fun aFailedReloadKeepsTheLastPlaylistAndShowsTheFailure() {
        val activity = startMain()
        // Stopping the servers makes the reload fail.
        Stubs.stop()
        activity.binding.refreshButton.performClick()
        loaded(activity)
        assertTrue(activity.binding.loadingStatusText.text.startsWith("Gagal memuat playlist"))
        // A failure keeps the previous playlist, both on screen and in Playlist.cached.
        assertEquals(listOf("Berita", "Live Olahraga", "Hiburan"), sidebar(activity))
        assertEquals(3, Playlist.cached.categories.size)
    }

    @Test
    fun applyPlaylistDropsBlankStreamsSortsAndPlaysTheRightChannel() {
        val preferences = Preferences()
        preferences.sortGroupTitleAZ = true
        preferences.sortChannelByName = true
        val activity = startMain()
        val playlist = Playlist()
        // A blank stream counts as no stream, so this category ends up empty and is dropped.
        playlist.categories.add(Category("Acara Kosong", arrayListOf(Channel("Mati", null, " ", null, null))))
        playlist.categories.add(Category("zeta", arrayListOf(Channel("b", null, "http://s/b", null, null), Channel("a", null, "http://s/a", null, null))))
        // x, which has an empty stream, is dropped, while y survives.
        playlist.categories.add(Category("Alpha", arrayListOf(Channel("x", null, "", null, null), Channel("y", null, "http://s/y", null, null))))
        activity.applyPlaylist(playlist)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Sorting ignores case, so Alpha precedes zeta.
        assertEquals(listOf("Alpha", "zeta"), sidebar(activity))
        assertEquals(listOf("y"), grid(activity))
        // The first category is shown at once; its card must name its place in the cached list.
        activity.binding.channelsGrid.getChildAt(0).performClick()
        // The PlayData under PLAYER_PARCELABLE must index Playlist.cached after filtering and
        // sorting: y is channel 0 of Alpha there, though it was item 1 in the input.
        val data = shadowOf(activity).nextStartedActivity.getParcelableExtra<PlayData>("PLAYER_PARCELABLE")!!
        assertEquals("y", Playlist.cached.categories[data.groupPosition].channels!![data.channelPosition].name)
        activity.binding.sidebarCategories.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Channels are sorted by name, so a comes before b.
        assertEquals(listOf("a", "b"), grid(activity))
        // A playlist with no categories and no stored favourites gives an empty sidebar.
        activity.applyPlaylist(Playlist())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(emptyList<String>(), sidebar(activity))
    }

    @Test
    fun aCardReboundToAChannelWithoutALogoKeepsThePlaceholder() {
        // A logo host that answers only when told, so the first card's load is still running when its holder is rebound.
        val answer = CountDownLatch(1)
        // Port 0 picks a free loopback port; the handler blocks on the latch, so the logo requests
        // stay pending.
        val host = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        host.createContext("/logo.png") { exchange ->
            answer.await()
            val png = File("src/main/res/drawable/calmenex_logo.png").readBytes()
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        host.start()
        val logo = "http://127.0.0.1:${host.address.port}/logo.png"
        // Three channels in group Logo: Kanal 0 and Kanal 2 use the slow logo, and Kanal 1 has an
        // empty one.
        Playlist.setPrefetchedContent(listOf(logo, "", logo).withIndex().joinToString("") { (i, it) -> "#EXTINF:-1 tvg-logo=\"$it\" group-title=\"Logo\",Kanal $i\nhttp://s/$i\n" })
        val grid = Robolectric.buildActivity(MainActivity::class.java).setup().get().binding.channelsGrid
        waitUntil("the cards") { grid.childCount == 3 }
        fun logoOf(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ImageView>(R.id.iv_channel_logo)!!.drawable
        (grid.adapter as ChannelCardAdapter).onBindViewHolder(grid.findViewHolderForAdapterPosition(0) as ChannelCardAdapter.ChannelViewHolder, 1)
        // Lets the server answer every waiting request.
        answer.countDown()
        // Once card 2 shows the downloaded logo, the server has answered, so card 0's stale load
        // has had its chance to land.
        waitUntil("the third card's logo") { logoOf(2)?.let { shadowOf(it).createdFromResId != R.drawable.about_image } == true }
        host.stop(0)
        // The rebound holder must keep the placeholder rather than show Kanal 0's late logo.
        assertEquals(R.drawable.about_image, shadowOf(logoOf(0)).createdFromResId)
    }

    @Test
    fun storedFavouritesAreKeptOnlyWhenThePlaylistHasThem() {
        val hilang = Channel("Hilang", null, "http://s/h", null, null)
        // Written before startMain so the first load reads them; Kabar Pagi matches a playlist
        // channel and Hilang does not.
        PlaylistHelper().writeFavorites(Favorites(arrayListOf(Channel("Kabar Pagi", null, "http://stream.test/kabar/index.m3u8", null, null), hilang)))
        val activity = startMain()
        assertEquals("Favorit", sidebar(activity)[0])
        // When some favourites match, only the matching ones are shown.
        assertEquals(listOf("Kabar Pagi"), grid(activity))
        // Favourites that no playlist channel matches are all kept.
        PlaylistHelper().writeFavorites(Favorites(arrayListOf(hilang)))
        activity.refreshPlaylist()
        loaded(activity)
        assertEquals(listOf("Hilang"), grid(activity))
    }

    @Test
    fun anEncryptedPlaylistIsDecryptedWithTheKeySettingBeforeTheParse() {
        // With no key set, the body is read as it is and gives no playlist.
        val activity = startMain("http://playlist.test/main/encrypted.txt")
        assertEquals(emptyList<String>(), sidebar(activity))
        // The key comes from the calmenex.aes.key system property, which is cleared in finally so
        // later tests start without it.
        System.setProperty("calmenex.aes.key", "kunci-uji-16byte")
        try {
            activity.refreshPlaylist()
            loaded(activity)
            assertEquals(listOf("Rahasia"), sidebar(activity))
        } finally {
            System.clearProperty("calmenex.aes.key")
        }
    }

    @Test
    fun theM3uParseReadsAttributesGroupsAndDrmLinesAndSkipsJunk() {
        startMain("http://playlist.test/main/messy.m3u")
        val categories = Playlist.cached.categories
        // The quoted comma in Film, Seri stays in the group name, and a channel with no
        // group-title lands in Lainnya.
        assertEquals(listOf("Film, Seri", "Lainnya"), categories.map { it.name })
        val film = categories[0].channels!![0]
        assertEquals("Layar Lebar", film.name)
        assertEquals("http://logo.test/a.png", film.logo)
        // An EXTVLCOPT http- option is appended to the stream after a bar.
        assertEquals("http://stream.test/film.m3u8|http-user-agent=Kotak/2.0", film.streamUrl)
        val drm = categories[1].channels!![0]
        assertEquals("dash", drm.manifestType)
        // The channel finds its license through drmName.
        val license = Playlist.cached.drmLicenses.single { it.name == drm.drmName }
        assertEquals("http://license.test/wv", license.url)
        assertEquals("com.widevine.alpha", license.type)
        assertNotEquals(null, drm.drmName)
    }
}
