/*
 * Exercises PlayerActivity under Robolectric against the playlist in data/player/live.m3u, with
 * its stream host rewritten to the server Stubs.start returns so the player really fetches the
 * streams. Setup parses that text into Playlist.cached and registers one H.264 and one AAC decoder
 * so the player accepts the test streams' tracks. Tests open the activity with a PlayData extra of
 * category and channel index. They then read what the player was built with from private fields of
 * its factories through reflection, and drive the controls, the track dialog, the error dialog,
 * back handling and DRM selection. Every activity opened is recorded and destroyed after its test,
 * before Stubs stops.
 */
package net.calmenex.tv

import android.content.DialogInterface
import android.content.Intent
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.ui.AspectRatioFrameLayout
import dialog.TrackSelectionDialogFragment
import net.calmenex.tv.extra.Preferences
import net.calmenex.tv.model.PlayData
import net.calmenex.tv.model.Playlist
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubs.StubServer
import util.FavoritesHelper
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    private lateinit var stub: StubServer
    // data/player/live.m3u with its streams on the stub: the player's own OkHttp client goes to the host it is given.
    private val playlist get() = File("src/test/resources/data/player/live.m3u").readText().replace("http://stream.test", stub.url())

    @Before
    fun setUp() {
        stub = Stubs.start()
        // The !! makes setup fail at once if the file no longer parses.
        Playlist.cached = FavoritesHelper.parsePlaylist(playlist)!!
        // An H.264 and an AAC decoder, so the video and audio tracks of data/player/hls count as supported;
        // the cache keeps what an earlier test's players found.
        MediaCodecUtil.clearDecoderInfoCache()
        for ((format, profile) in listOf(MediaFormat.createVideoFormat("video/avc", 1920, 1080) to CodecProfileLevel.AVCProfileHigh,
                MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2) to CodecProfileLevel.AACObjectLC)) {
            val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                .setProfileLevels(arrayOf(CodecProfileLevel().also { it.profile = profile; it.level = 0x10000 }))
            if (profile == CodecProfileLevel.AVCProfileHigh) capabilities.setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
            // Added to Robolectric's codec list, which MediaCodecUtil queries again because its
            // cache was cleared above; the decoder name includes the profile so the two entries
            // differ.
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("decoder.$profile").setCapabilities(capabilities.build()).build())
        }
    }

    // Destroyed after each test, so no player of it goes on reporting into the next one.
    private val opened = ArrayList<ActivityController<PlayerActivity>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        Stubs.stop()
    }

    /**
     * The controller is recorded before setup, so even an activity whose setup throws is destroyed
     * in tearDown.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(PlayerActivity::class.java, intent).also { opened.add(it) }.setup().get()
    /**
     * PLAYER_PARCELABLE carries the category and channel index, as the main screen's cards and
     * search send it.
     */
    private fun open(group: Int, channel: Int) = open(Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("PLAYER_PARCELABLE", PlayData(group, channel)))
    /**
     * idleFor advances the looper's clock by ms, so delayed hides and timeouts fire; the default 0
     * only runs what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun item(a: PlayerActivity) = a.player!!.currentMediaItem!!.localConfiguration!!

    // The player keeps what it was built with in its factories: media source -> DefaultDataSource -> OkHttpDataSource.
    private fun field(obj: Any, vararg path: String): Any? = path.fold(obj as Any?) { o, f -> ReflectionHelpers.getField(o, f) }
    private fun http(p: ExoPlayer) = field(p, "mediaSourceFactory", "dataSourceFactory", "baseDataSourceFactory")!!
    private fun userAgent(p: ExoPlayer) = field(http(p), "userAgent")
    /**
     * snapshot gives the default request properties as a map, so a line's headers are compared as
     * a whole.
     */
    private fun headers(p: ExoPlayer) = (field(http(p), "defaultRequestProperties") as HttpDataSource.RequestProperties).snapshot
    /**
     * Null when there is no provider; otherwise whatever the provider returns for the current
     * item.
     */
    private fun drm(p: ExoPlayer) = (field(p, "mediaSourceFactory", "delegateFactoryLoader", "drmSessionManagerProvider") as DrmSessionManagerProvider?)?.get(p.currentMediaItem!!)

    private fun errorDialog(after: android.app.Dialog? = null): AlertDialog {
        // Skips the dialog given as after, so after a retry the next failure's new dialog is
        // returned rather than the one just dismissed.
        waitUntil("the error dialog") { ShadowDialog.getLatestDialog().let { it !== after && it?.isShowing == true } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun cardClickPlaysTheLineWithItsHeadersAndShowsTheNames() {
        // The playlist text is handed to Playlist before MainActivity starts, so its grid shows
        // these channels.
        Playlist.setPrefetchedContent(playlist)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(100)
        // Position 1 is the second card. The intent it starts is then opened as the player.
        main.binding.channelsGrid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val a = open(shadowOf(main).nextStartedActivity)
        val p = a.player!!
        assertEquals("${stub.url()}/player/hls/master.m3u8?sig=a+b%2Fc", item(a).uri.toString())
        assertEquals(MimeTypes.APPLICATION_M3U8, item(a).mimeType)
        assertEquals("TestAgent/1.0", userAgent(p))
        assertEquals(mapOf("X-Token" to "abc", "Referer" to "http://ref.test/"), headers(p))
        // The info overlay shows the category and the channel name.
        assertEquals(listOf("Berita", "Kabar HLS"), screenText(a.rootBinding.layoutInfo))
        // Playing a channel also records its position as the last watched.
        assertEquals(PlayData(0, 1), Preferences().watched)
        waitUntil("the stream's tracks") { !p.currentTracks.isEmpty }
        // Once tracks have loaded, five seconds of looper time must hide the overlay.
        idle(5000)
        assertEquals(View.INVISIBLE, a.rootBinding.layoutInfo.visibility)
    }

    @Test
    fun controlsMoveThroughTheCategoryAndDriveThePlayer() {
        val a = open(0, 1)
        val c = a.controls
        val view = a.rootBinding.playerView
        // On the loaded video, the first D-pad down brings the controls up, the second goes to the seek bar.
        waitUntil("the stream's tracks") { !a.player!!.currentTracks.isEmpty }
        view.requestFocus()
        // Each press is followed by a second of looper time so the controller can appear and move
        // focus.
        repeat(2) { view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)); idle(1000) }
        assertTrue(a.findViewById<View>(R.id.exo_progress)!!.isFocused)
        // Ten idle seconds hide the controls, and a click on the player view brings them back.
        idle(10_000)
        assertFalse(a.controllerVisible)
        view.performClick()
        idle(1000)
        assertTrue(a.controllerVisible)

        // Next past the last channel of the category comes to the first, previous before the first to the last.
        c.buttonNext.performClick()
        c.buttonNext.performClick()
        assertEquals(PlayData(0, 0), Preferences().watched)
        c.buttonPrevious.performClick()
        assertEquals(PlayData(0, 2), a.playData)
        assertEquals("Siaran VLC", a.rootBinding.channelName.text)
        idle()
        assertEquals("Berita", c.textQuickCategoryTitle.text)
        // The quick list shows the current category's channels in order, and picking its second
        // row plays channel 1.
        assertEquals(listOf("Warta Rusak", "Kabar HLS", "Siaran VLC"), screenText(c.rvQuickChannels))
        c.rvQuickChannels.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(PlayData(0, 1), a.playData)
        // A line listed twice: the row picked is the copy played.
        val twice = open(2, 0)
        idle()
        // Row 2 must give PlayData(2, 2), not the index of the first identical entry.
        twice.controls.rvQuickChannels.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(PlayData(2, 2), twice.playData)

        c.exoPause.performClick()
        assertFalse(a.player!!.playWhenReady)
        val paused = a.player
        c.exoPlay.performClick()
        // Play after pause builds a new player instead of resuming the paused one.
        assertNotSame(paused, a.player)
        assertTrue(a.player!!.playWhenReady)
        // The volume button toggles between mute and full volume.
        c.buttonVolume.performClick()
        assertEquals(0f, a.player!!.volume)
        c.buttonVolume.performClick()
        assertEquals(1f, a.player!!.volume)
        c.screenMode.performClick()
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, view.resizeMode)
        // Lock disables every control except exit and unlock, and hides the quick channel list.
        c.buttonLock.performClick()
        assertFalse(c.buttonNext.isEnabled || c.trackSelection.isEnabled)
        assertTrue(c.buttonExit.isEnabled && c.buttonLock.isEnabled)
        assertEquals(View.INVISIBLE, c.layoutQuickChannels.visibility)
        c.buttonLock.performClick()
        assertTrue(c.buttonNext.isEnabled)
        c.buttonExit.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun trackDialogListsThePlayersTracksAndAppliesThePick() {
        val a = open(0, 1)
        waitUntil("the stream's tracks") { !a.player!!.currentTracks.isEmpty }
        a.controls.trackSelection.performClick()
        idle()
        val fragment = a.supportFragmentManager.fragments.single() as TrackSelectionDialogFragment
        val dialog = fragment.requireDialog()
        fun view(id: Int) = dialog.findViewById<View>(id)!!
        fun rows(id: Int) = screenText(view(id)).map { it.trim() }
        // Rows are trimmed before comparison; video rows give resolution and bitrate.
        assertEquals(listOf("1280x720  2000 kbps", "640x360  800 kbps"), rows(R.id.container_video))
        view(R.id.tab_audio).performClick()
        assertEquals(listOf("Indonesia", "English"), rows(R.id.container_audio))
        view(R.id.tab_text).performClick()
        assertEquals(listOf("Teks Indonesia"), rows(R.id.container_text))
        view(R.id.tab_audio).performClick()
        (view(R.id.container_audio) as LinearLayout).getChildAt(1).performClick()
        idle()
        assertFalse(dialog.isShowing)
        waitUntil("English to play") { a.player!!.currentTracks.groups.any { it.mediaTrackGroup.getFormat(0).label == "English" && it.isSelected } }
    }

    @Test
    fun failingStreamOffersRetryAndExit() {
        // Channel (0, 0) fails to play, so an error dialog offers retry and exit.
        val a = open(0, 0)
        val first = errorDialog()
        assertTrue(screenText(first.window!!.decorView).containsAll(listOf("Gagal memutar channel", "Coba lagi", "Keluar")))
        val failed = a.player
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(first.isShowing)
        // Retry builds a new player that loads the manifest again; when it fails, a new dialog
        // appears, and its exit button finishes the screen.
        assertNotSame(failed, a.player)
        assertEquals("${stub.url()}/player/kodi/manifest.mpd", item(a).uri.toString())
        errorDialog(first).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun backTwiceWithinTheDelayLeaves() {
        val a = open(0, 1)
        fun back() = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { a.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        // The first back only shows the press-twice toast. A second back two seconds later comes
        // too late and does not leave, while a third right after it does.
        back()
        assertEquals(a.getString(R.string.press_back_twice_exit_app), ShadowToast.getTextOfLatestToast())
        idle(2000)
        back()
        assertFalse(a.isFinishing)
        back()
        assertTrue(a.isFinishing)
    }

    @Test
    fun mainScreenResumesTheLastWatchedChannelOnce() {
        // Resuming needs playLastWatched on and a saved position, after which MainActivity starts
        // the player by itself.
        Preferences().apply { playLastWatched = true; watched = PlayData(1, 2) }
        Playlist.setPrefetchedContent(playlist)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val a = open(shadowOf(main).nextStartedActivity)
        assertEquals(PlayData(1, 2), a.playData)
        Playlist.setPrefetchedContent(playlist)
        // A refresh with the content set again must not launch the player a second time.
        main.binding.refreshButton.performClick()
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun linesGiveMimeTypeHeadersAndUserAgent() {
        // Each line's own user agent and MIME type come from the playlist: (0, 2) is MP4, and the
        // next line is a DASH manifest with another agent.
        val a = open(0, 2)
        assertEquals("VLC/3.0.20", userAgent(a.player!!))
        assertEquals(MimeTypes.VIDEO_MP4, item(a).mimeType)
        a.controls.buttonNext.performClick()
        assertEquals("Kodi/20.2", userAgent(a.player!!))
        assertEquals(MimeTypes.APPLICATION_MPD, item(a).mimeType)
        val b = open(1, 0)
        assertEquals(MimeTypes.APPLICATION_MPD, item(b).mimeType)
        b.controls.buttonNext.performClick()
        assertEquals(MimeTypes.APPLICATION_M3U8, item(b).mimeType)
        b.controls.buttonNext.performClick()
        // A .ts line with no type is given no MIME type, so the player infers the format from the
        // URL. With no agent of its own, it gets one from the app's user_agent array.
        assertNull(item(b).mimeType)
        assertEquals("${stub.url()}/player/live.ts", item(b).uri.toString())
        assertEquals(mapOf("Origin" to "http://origin.test"), headers(b.player!!))
        assertTrue(userAgent(b.player!!) in b.resources.getStringArray(R.array.user_agent))
    }

    @Test
    fun licensesPickTheDrmSystemAndClearKeyKeys() {
        // Channel (1, 2) has no licence and so no DRM manager; the four lines after it use
        // ClearKey, Widevine, PlayReady and ClearKey again.
        val a = open(1, 2)
        assertNull(drm(a.player!!))
        // Serialised through JSONObject, the same form the callback's answer string is compared
        // in.
        val keys = JSONObject("""{"keys":[{"kty":"oct","k":"_-7dzLuqmYh3ZlVEMyIRAA","kid":"ABEiM0RVZneImaq7zN3u_w"}],"type":"temporary"}""").toString()
        for (uuid in listOf(C.CLEARKEY_UUID, C.WIDEVINE_UUID, C.PLAYREADY_UUID, C.CLEARKEY_UUID)) {
            a.controls.buttonNext.performClick()
            val manager = drm(a.player!!)!!
            // The channel name is the assertion message, so a failure shows which line was wrong.
            assertEquals(a.rootBinding.channelName.text.toString(), uuid, field(manager, "uuid"))
            val callback = field(manager, "callback")!!
            if (uuid == C.CLEARKEY_UUID)
                // ClearKey lines reuse MultiViewActivity's local callback, so the keys come from
                // the playlist line, not from a licence server.
                assertEquals(keys, String((callback as MultiViewActivity.ClearKeyDrmCallback).executeKeyRequest(uuid, ExoMediaDrm.KeyRequest(ByteArray(0), ""))))
            else if (uuid == C.WIDEVINE_UUID) {
                // Widevine requests go to the line's licence URL and carry the line's Referer as a
                // request property.
                assertEquals("http://license.test/wv", field(callback, "defaultLicenseUrl"))
                assertEquals(mapOf("Referer" to "http://ref.test/"), field(callback, "keyRequestProperties"))
            } else
                assertEquals("http://license.test/pr", field(callback, "defaultLicenseUrl"))
        }
    }
}
