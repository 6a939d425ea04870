/*
 * Plays one playlist channel full screen, found by the group and channel positions of a PlayData
 * into Playlist.cached. onCreate wires the controller buttons and the quick channel list, checks
 * the intent's PlayData, then hands it to play. play releases any previous ExoPlayer, builds a new
 * one through buildPlayer, stores the channel as last watched and shows the info overlay for five
 * seconds. Stream URLs carry request headers after a '|' and name a DRM license, which buildPlayer
 * turns into an OkHttp data source and, when the license has a URL, a DRM session manager. Every
 * channel change goes through restartPlayback, so it stays inside the current category.
 */
package net.calmenex.tv

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.ui.KeyNavigationListener
import app.channel.ui.QuickChannelAdapter
import app.channel.ui.QuickChannelListener
import app.databinding.PlayerControlsBinding
import app.databinding.PlayerInfoBinding
import app.handlers.DrmManagerProvider
import app.handlers.FrameworkDrmProvider
import app.handlers.MediaTrackOption
import app.handlers.PlayerControlClickListener
import app.handlers.PlayerDialogClickListener
import app.handlers.PlayerRunnable
import app.handlers.PlayerVisibilityListener
import dialog.TrackSelectionDialogFragment
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import net.calmenex.tv.extra.Preferences
import net.calmenex.tv.model.Channel
import net.calmenex.tv.model.PlayData
import net.calmenex.tv.model.Playlist
import okhttp3.OkHttpClient
import util.FavoritesHelper

/**
 * Plays the channel at the PlayData's positions in Playlist.cached. The controls, the quick
 * channel list and the info overlay stay within that channel's category.
 */
class PlayerActivity : AppCompatActivity(), QuickChannelListener, Player.Listener {

    companion object {
        // True until the first player opens, so the main screen resumes the last watched channel once.
        @JvmField
        var launchPending = true

        // Read by the splash, which brings this screen back to the front instead of starting anew.
        @JvmField
        var inPictureInPicture = false

        /**
         * Marks selectedTab and shows only selectedContainer.
         */
        @JvmStatic
        fun selectTab(
            tabVideo: TextView, tabAudio: TextView, tabText: TextView,
            containerVideo: LinearLayout, containerAudio: LinearLayout, containerText: LinearLayout,
            selectedTab: TextView, selectedContainer: LinearLayout
        ) {
            // Tabs and containers are compared with ==, so exactly the passed ones light up or
            // show; if selectedTab is not one of the three, every tab stays dark gray.
            for (tab in listOf(tabVideo, tabAudio, tabText))
                tab.setBackgroundResource(if (tab == selectedTab) R.drawable.rounded_block_orange else R.drawable.rounded_block_dark_gray)
            for (container in listOf(containerVideo, containerAudio, containerText))
                container.visibility = if (container == selectedContainer) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each read and write goes straight to SharedPreferences, so the watched channel stored by
     * play survives this screen.
     */
    val preferences = Preferences()
    /**
     * Main-looper handler, so the delayed hideInfo and back-press runnables touch views on the UI
     * thread; onDestroy clears all it holds.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var rootBinding: PlayerInfoBinding
    lateinit var controls: PlayerControlsBinding
    /**
     * Set only by play, so it stays uninitialized when onCreate stops at the not-found dialog;
     * restartPlayback and currentInfo would then throw.
     */
    lateinit var playData: PlayData

    /**
     * Null until the first play; each play releases the previous instance before replacing it.
     */
    @JvmField
    var player: ExoPlayer? = null

    @JvmField
    var controllerVisible = false

    @JvmField
    var backPressedOnce = false

    // The track picked in TrackSelectionDialogFragment, applied by applySelection.
    var pickedOption: MediaTrackOption? = null
    private val hideInfo = PlayerRunnable(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared before the intent is checked, so even an open that ends in the not-found dialog
        // counts as the first player.
        launchPending = false
        // FLAG_SECURE keeps the video out of screenshots and non-secure displays; KEEP_SCREEN_ON
        // stops the display sleeping while a channel plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Either landscape direction, following the device sensor.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        rootBinding = PlayerInfoBinding.inflate(layoutInflater)
        setContentView(rootBinding.root)
        // PlayerView inflates custom_control into its controller view; its root is the only child.
        controls = PlayerControlsBinding.bind(rootBinding.playerView.findViewById<ViewGroup>(R.id.exo_controller)!!.getChildAt(0))
        rootBinding.playerView.setControllerVisibilityListener(PlayerVisibilityListener(this))
        rootBinding.playerView.setOnClickListener(PlayerControlClickListener(this, 0))
        controls.buttonExit.setOnClickListener(PlayerControlClickListener(this, 1))
        controls.buttonRewind.setOnClickListener(PlayerControlClickListener(this, 2))
        controls.exoPause.setOnClickListener(PlayerControlClickListener(this, 3))
        controls.exoPlay.setOnClickListener(PlayerControlClickListener(this, 4))
        // Jumps by the player's configured seek-forward increment.
        controls.buttonForward.setOnClickListener { player?.seekForward() }
        controls.buttonPrevious.setOnClickListener { restartPlayback(-1) }
        controls.buttonNext.setOnClickListener { restartPlayback(1) }
        // Mute toggle: a volume of 0 becomes 1, any other level becomes 0, so a partial volume is
        // not restored after unmuting.
        controls.buttonVolume.setOnClickListener { player?.let { it.volume = if (it.volume == 0f) 1f else 0f } }
        controls.screenMode.setOnClickListener {
            // Cycles FIT, FILL, ZOOM, then FIT again; any other mode the view holds also goes back
            // to FIT.
            rootBinding.playerView.resizeMode = when (rootBinding.playerView.resizeMode) {
                AspectRatioFrameLayout.RESIZE_MODE_FIT -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                AspectRatioFrameLayout.RESIZE_MODE_FILL -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
        controls.trackSelection.setOnClickListener { TrackSelectionDialogFragment().show(supportFragmentManager, null) }
        // Every control the lock can disable, the lock itself included; the exit button is not
        // listed, so it is never disabled.
        val row = with(controls) {
            listOf(buttonPrevious, buttonRewind, exoPlay, exoPause, buttonForward, buttonNext, buttonVolume, screenMode, trackSelection, buttonLock)
        }
        // Locked, only the lock and exit buttons work and the quick channel list is hidden.
        controls.buttonLock.setOnClickListener { lock ->
            lock.isSelected = !lock.isSelected
            // Subtracting the clicked view by equality keeps the lock clickable so it can unlock
            // again.
            for (button in row - lock) button.isEnabled = !lock.isSelected
            // INVISIBLE rather than GONE keeps the list's space, so the rest of the controls do
            // not shift.
            controls.layoutQuickChannels.visibility = if (lock.isSelected) View.INVISIBLE else View.VISIBLE
        }
        // With the controls up and the focus still on the video, D-pad down goes to the seek bar.
        rootBinding.playerView.setOnKeyListener(KeyNavigationListener())

        val data = intent.getParcelableExtra<PlayData>("PLAYER_PARCELABLE")
        // getOrNull on both positions turns a missing extra, a stale position or a category with
        // no channel list into the dialog instead of an exception.
        val category = data?.let { Playlist.cached.categories.getOrNull(it.groupPosition) }
        if (data == null || category?.channels?.getOrNull(data.channelPosition) == null) {
            AlertDialog.Builder(this).setMessage("Channel tidak ditemukan").setCancelable(false)
                .setPositiveButton("OK", PlayerDialogClickListener(this, 2)).show()
            return
        }
        controls.rvQuickChannels.layoutManager = LinearLayoutManager(this)
        // The adapter gets this category's list once; later changes only move its
        // selectedPosition.
        controls.rvQuickChannels.adapter = QuickChannelAdapter(category.channels, data.channelPosition, this)
        play(data)
    }

    private fun play(data: PlayData) {
        playData = data
        // Stored on every change, so the last channel played, not the first, is remembered.
        preferences.watched = data
        player?.release()
        // The indexing and !! throw on bad positions; onCreate checked the first, and
        // restartPlayback's mod keeps later ones in range.
        player = buildPlayer(Playlist.cached.categories[data.groupPosition].channels!![data.channelPosition])
        rootBinding.playerView.player = player
        refreshInfo(data)
        rootBinding.layoutInfo.visibility = View.VISIBLE
        // Removing first restarts the 5000 ms delay on each channel change instead of letting an
        // earlier hide fire early.
        handler.removeCallbacks(hideInfo)
        handler.postDelayed(hideInfo, 5000)
    }

    /**
     * The same rules as MultiViewSelectListener: headers after '|', the user agent from the URL or
     * from user_agent, the mime type from the manifest type or the URL, and DRM from the license.
     */
    private fun buildPlayer(channel: Channel): ExoPlayer {
        val streamUrl = channel.streamUrl ?: ""
        // The whole URL is decoded once so an encoded "%7C" splits too; a malformed escape makes
        // decode throw and the raw text is split instead. Only the pieces after the first are
        // used, as headers.
        val parts = runCatching { URLDecoder.decode(streamUrl, "utf-8") }.getOrDefault(streamUrl).split("|")
        // The play URL is taken undecoded, before the first '|' or "%7C", so a '+' or an escape in
        // its query reaches the server as it is.
        val playUrl = streamUrl.split(Regex("\\||%7C", RegexOption.IGNORE_CASE), 2)[0].trim()
        val headers = LinkedHashMap<String, String>()
        var userAgent: String? = null
        for (part in parts.drop(1).map { it.trim() }) {
            // Split at the first '=', so a value such as a cookie may contain '=' itself; a piece
            // with no '=' or an empty key is skipped.
            val separator = part.indexOf('=')
            if (separator <= 0) continue
            val key = part.substring(0, separator).trim()
            val value = part.substring(separator + 1).trim()
            // Known aliases become the standard header name, any other key is sent as written; a
            // later duplicate overwrites an earlier one. The user agent goes to setUserAgent
            // instead of the header map.
            when (key.lowercase()) {
                "user-agent", "http-user-agent" -> userAgent = value
                "referer", "http-referer", "referrer", "http-referrer" -> headers["Referer"] = value
                "origin", "http-origin" -> headers["Origin"] = value
                "cookie", "http-cookie", "http-user-cookie" -> headers["Cookie"] = value
                else -> headers[key] = value
            }
        }
        if (userAgent.isNullOrEmpty()) {
            val agents = resources.getStringArray(R.array.user_agent).asList()
            // Each user_agent entry's text before its first '/' is lowercased and looked for in
            // the whole stream URL, headers included; an entry "Foo/1.0" matches a URL containing
            // "foo". Without a match a random entry is used, so it can change between plays.
            userAgent = agents.firstOrNull { channel.streamUrl?.contains(it.substring(0, it.indexOf('/')).lowercase()) == true }
                ?: agents.random()
        }
        // Matched by exact name; a channel with no drmName gets no license, even if a license has
        // a null name.
        val license = Playlist.cached.drmLicenses.firstOrNull { channel.drmName != null && channel.drmName == it.name }
        val licenseUrl = license?.url
        val type = license?.type
        val mimeType = when {
            // DASH is tested first, so manifestType "hls" with ".mpd" in the URL still plays as
            // DASH; null leaves ExoPlayer to infer the type from the URI.
            channel.manifestType.equals("dash", true) || playUrl.contains(".mpd", true) || playUrl.contains("mpd.php", true) -> MimeTypes.APPLICATION_MPD
            channel.manifestType.equals("hls", true) || playUrl.contains(".m3u8", true) || playUrl.contains("m3u8.php", true) -> MimeTypes.APPLICATION_M3U8
            playUrl.contains(".mp4", true) -> MimeTypes.VIDEO_MP4
            else -> null
        }
        // A new client per play, with 20-second connect and read timeouts.
        val client = OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
            .followRedirects(true).followSslRedirects(true).retryOnConnectionFailure(true).build()
        // One factory, with the same user agent and headers, serves media and license requests.
        val httpFactory = OkHttpDataSource.Factory(client).setUserAgent(userAgent).setDefaultRequestProperties(headers)
        // Holds the manager for DrmManagerProvider; it stays null without a license URL, and the
        // media source factory then keeps its default DRM handling.
        val drmSessionManager = Ref.ObjectRef<DrmSessionManager>()
        if (!licenseUrl.isNullOrEmpty()) {
            // ClearKey when the type names it, or when it is exactly "cbcs" and the license text
            // holds ':' or '{'; otherwise PlayReady if the type says so, and Widevine for any
            // other or null type.
            val isClearKey = type?.contains("clearkey") == true || (type == "cbcs" && (":" in licenseUrl || "{" in licenseUrl))
            val uuid = if (isClearKey) C.CLEARKEY_UUID else if (type?.contains("playready") == true) C.PLAYREADY_UUID else C.WIDEVINE_UUID
            val keys = if (isClearKey) MultiViewActivity.parseKeys(licenseUrl) else null
            // ClearKey keys are answered locally; otherwise the license URL is asked over HTTP.
            drmSessionManager.element = if (!keys.isNullOrEmpty())
                // If parseKeys yields no keys, this branch is skipped and the license text is
                // requested over HTTP with the UUID chosen above.
                DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkDrmProvider(0))
                    .setMultiSession(true).build(MultiViewActivity.ClearKeyDrmCallback(keys))
            else
                DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(uuid, FrameworkDrmProvider(1)).setMultiSession(true)
                    .build(HttpMediaDrmCallback(licenseUrl, httpFactory).apply { headers.forEach { (k, v) -> setKeyRequestProperty(k, v) } })
        }
        // DefaultDataSource.Factory sends http and https through httpFactory and reads local
        // schemes such as file itself.
        val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(this, httpFactory))
        if (drmSessionManager.element != null) mediaSourceFactory.setDrmSessionManagerProvider(DrmManagerProvider(drmSessionManager, 0))
        // PREFER puts extension decoders ahead of the platform ones when they are bundled.
        val renderersFactory = DefaultRenderersFactory(this).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        return ExoPlayer.Builder(this, renderersFactory).setMediaSourceFactory(mediaSourceFactory).build().apply {
            // Registering the activity routes failures to onPlayerError; with prepare and
            // playWhenReady, playback starts as soon as enough is buffered.
            addListener(this@PlayerActivity)
            setMediaItem(MediaItem.Builder().setUri(playUrl).setMimeType(mimeType).build())
            prepare()
            playWhenReady = true
        }
    }

    /**
     * Plays the channel offset places from the current one in its category, wrapping round; 0
     * plays the current channel again.
     */
    fun restartPlayback(offset: Int) {
        // A category whose channel list is null leaves the current channel playing.
        val size = Playlist.cached.categories[playData.groupPosition].channels?.size ?: return
        // mod keeps the index in 0 until size: with 10 channels, 9 + 1 gives 0 and 0 - 1 gives 9.
        play(PlayData(playData.groupPosition, (playData.channelPosition + offset).mod(size)))
    }

    override fun onChannelClick(channel: Channel?) {
        // ItemClickListener has stored the clicked row, which tells copies of one line apart.
        val position = (controls.rvQuickChannels.adapter as QuickChannelAdapter).selectedPosition
        restartPlayback(position - playData.channelPosition)
    }

    override fun onPlayerError(error: PlaybackException) {
        // Each error opens its own non-cancelable dialog; the player is not released here.
        AlertDialog.Builder(this).setTitle("Gagal memutar channel").setMessage(error.message).setCancelable(false)
            .setPositiveButton("Coba lagi", PlayerDialogClickListener(this, 0))
            .setNegativeButton("Keluar", PlayerDialogClickListener(this, 1)).show()
    }

    /**
     * Applies the picked track; enabled false would turn its track type off instead.
     */
    fun applySelection(enabled: Boolean) {
        val option = pickedOption ?: return
        val player = player ?: return
        // Built on the current parameters, so other settings remain; the override replaces any
        // earlier one for this track type, and group!! throws when the option has none.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(option.trackType, !enabled)
            .setOverrideForType(TrackSelectionOverride(option.group!!.mediaTrackGroup, option.trackIndex))
            .build()
    }

    fun showControls() = rootBinding.playerView.showController()

    fun toggleOverlay(visible: Boolean) {
        rootBinding.layoutInfo.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun currentInfo() = playData

    /**
     * Shows the channel and category names and marks the channel in the quick channel list.
     */
    fun refreshInfo(data: PlayData) {
        val category = Playlist.cached.categories[data.groupPosition]
        rootBinding.categoryName.text = category.name
        rootBinding.channelName.text = category.channels?.get(data.channelPosition)?.name
        controls.textQuickCategoryTitle.text = category.name
        (controls.rvQuickChannels.adapter as QuickChannelAdapter).selectedPosition = data.channelPosition
        controls.rvQuickChannels.adapter?.notifyDataSetChanged()
        controls.rvQuickChannels.scrollToPosition(data.channelPosition)
    }

    override fun onBackPressed() {
        // The first press only shows the toast; a second one within 2000 ms leaves the player.
        if (backPressedOnce) return super.onBackPressed()
        backPressedOnce = true
        Toast.makeText(this, getString(R.string.press_back_twice_exit_app), Toast.LENGTH_SHORT).show()
        // A new runnable each time; onDestroy drops any still pending.
        handler.postDelayed(PlayerRunnable(this, 1), 2000)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Leaving with the home button keeps the channel playing in a picture-in-picture window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE))
            enterPictureInPictureMode()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        inPictureInPicture = isInPictureInPictureMode
        // No controller in the small window; it returns when the window goes full screen again.
        rootBinding.playerView.useController = !isInPictureInPictureMode
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus gain, also when a dialog closes.
        if (hasFocus) FavoritesHelper.applyFullScreen(window)
    }

    override fun onStop() {
        super.onStop()
        // In picture-in-picture the activity is paused, not stopped, so playback continues there;
        // fully leaving only pauses, keeping the player for a return.
        player?.pause()
    }

    override fun onDestroy() {
        // Drops hideInfo and any back-press reset so none touch views after destruction.
        handler.removeCallbacksAndMessages(null)
        player?.release()
        // Reset so the splash does not try to bring back a screen that no longer exists.
        inPictureInPicture = false
        super.onDestroy()
    }
}
