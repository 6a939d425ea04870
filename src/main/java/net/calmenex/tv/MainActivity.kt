/*
 * Runs the main browsing screen, which shows a clock, the active provider name, a sidebar of
 * playlist categories and a grid with the channels of the selected category. onCreate sets up the
 * views and listeners, registers a local broadcast receiver and starts a reload through
 * refreshPlaylist, which shows the loading state and runs PlaylistReloadTask. A loaded playlist
 * comes back through applyPlaylist. It filters and sorts the playlist, merges the stored
 * favorites, stores the result in Playlist.cached and builds the sidebar, then selectCategory
 * fills the grid from one category. Favorite broadcasts re-apply whatever Playlist.cached holds,
 * while an update broadcast starts a new reload.
 */
package net.calmenex.tv

import app.channel.ui.CategoryAdapter
import app.channel.ui.ChannelCardAdapter
import app.channel.ui.OnCategorySelectedListener
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import app.databinding.MainBindingBase
import dialog.SettingsDialogFragment
import dialog.UserProfileFocusListener
import app.handlers.ButtonFocusListener
import app.handlers.MainActivityClickListener
import app.handlers.MainActivityMenuClickListener
import app.handlers.MainActivityTask
import app.handlers.MainActivityUiUpdater
import app.handlers.MultiFocusListener
import app.handlers.PlaylistReloadTask
import handlers.NotesCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import net.calmenex.tv.extra.HttpClient
import net.calmenex.tv.extra.PlaylistHelper
import net.calmenex.tv.extra.Preferences
import net.calmenex.tv.extra.UiMode
import net.calmenex.tv.model.Category
import net.calmenex.tv.model.Channel
import net.calmenex.tv.model.DataplResponse
import net.calmenex.tv.model.Favorites
import net.calmenex.tv.model.Playlist
import sorting.ChannelNameComparator
import sorting.FavoriteComparator
import sorting.GroupTitleComparator
import util.FavoritesHelper

class MainActivity : AppCompatActivity() {

    /**
     * Read once, when the activity object is built. It decides whether Back exits on the first
     * press.
     */
    val isTelevision = UiMode().isTelevision
    @JvmField val preferences = Preferences()
    val playlistHelper = PlaylistHelper()
    /**
     * Set by the first Back press on a non-television device. While it stays true, the next Back
     * press finishes the activity.
     */
    @JvmField var backPressPending = false
    /**
     * Main-thread handler that carries the repeating clock task. onDestroy removes that task from
     * it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in onCreate before its first post. onDestroy removes it from handler, so it must be
     * initialised by then.
     */
    lateinit var clockRunnable: Runnable
    lateinit var binding: MainBindingBase
    val callbackReceiver = CallbackReceiver()
    @JvmField var categoryAdapter: CategoryAdapter? = null
    /**
     * Copy of every category of the last applied playlist, including categories with no channels,
     * unlike the list given to the sidebar adapter.
     */
    @JvmField var categories: ArrayList<Category>? = null
    @JvmField var playlistPopup: ListPopupWindow? = null
    /**
     * When true, applyPlaylist puts categories whose trimmed name starts with live, in any case,
     * ahead of the rest.
     */
    @JvmField var liveFirst = false

    /**
     * Listens for local broadcasts on the MAIN_CALLBACK action and branches on the extra of the
     * same name. Unknown or missing values are ignored.
     */
    inner class CallbackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.getStringExtra("MAIN_CALLBACK")) {
                "REFRESH_FAVORITE" -> {
                    // Re-applying the cached playlist re-reads the stored favorites and rebuilds
                    // the sidebar and grid without a reload. The channel filter and sorts run
                    // again over a list that was already processed.
                    val playlist = Playlist.cached
                    applyPlaylist(playlist)
                }

                "REMOVE_FAVORITE" -> {
                    val playlist = Playlist.cached
                    applyPlaylist(playlist)
                }

                "UPDATE_PLAYLIST" -> refreshPlaylist()

            }
        }
    }

    /**
     * On a television device Back exits at once. Elsewhere the first press shows a toast, sets
     * backPressPending and posts MainActivityTask with code 0 to run 2000 ms later. A second press
     * while the flag is still set reaches the else branch and finishes.
     */
    override fun onBackPressed() {
        if (!isTelevision && !backPressPending) {
            backPressPending = true
            Toast.makeText(
                this,
                getString(R.string.press_back_twice_exit_app),
                Toast.LENGTH_SHORT
            ).show()
            Handler(Looper.getMainLooper()).postDelayed(
                MainActivityTask(this, 0),
                2000
            )
        } else {
            super.onBackPressed()
            finish()
        }
    }

    @SuppressLint("DefaultLocale")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Sensor landscape allows either landscape direction but not portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        binding = MainBindingBase.inflate(layoutInflater)
        setContentView(binding.root)

        // Clock + date update
        clockRunnable = object : Runnable {
            // Both formatters are built on every tick with the Indonesian locale, so day names
            // follow that locale.
            override fun run() {
                val timeFormatter = SimpleDateFormat("HH:mm:ss", Locale("id", "ID"))
                val dateFormatter = SimpleDateFormat("EEEE, dd-MM-yyyy", Locale("id", "ID"))

                val now = Date()
                val timeZone = TimeZone.getDefault()
                val offset = timeZone.getOffset(now.time)

                // getOffset returns milliseconds including daylight saving, and integer division
                // keeps whole hours. UTC+7 gives 25200000 / 3600000 = 7 and the label WIB, while
                // UTC+5:30 gives 19800000 / 3600000 = 5 and falls back to the zone's display name.
                val timezone = when (offset / 3600000) {
                    7 -> "WIB"
                    8 -> "WITA"
                    9 -> "WIT"
                    else -> timeZone.displayName
                }
                binding.timeText.text = timeFormatter.format(now)
                binding.timezoneText.text = timezone
                binding.dateText.text = dateFormatter.format(now)
                // By re-posting itself, the clock ticks about once a second until onDestroy
                // removes it. The first tick runs through handler.post below.
                handler.postDelayed(this, 1000)
            }

        }
        handler.post(clockRunnable)

        // The background is loaded with neither memory nor disk caching, so each launch decodes
        // the drawable again.
        Glide.with(this)
            .load(R.drawable.playlist_bg)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .centerCrop()
            .into(binding.mainBackground)

        // Selecting the view is what lets a marquee-style TextView scroll its text.
        binding.marqueeText.isSelected = true

        // Fetches the notes text asynchronously and hands the response to NotesCallback. The query
        // carries the current time in milliseconds, so every request has a distinct address.
        HttpClient(false).create(
            FavoritesHelper.buildRequest(
                "https://tvnotes.example/2026/m3u/note.txt?v=${System.currentTimeMillis()}"
            )
        ).enqueue(NotesCallback(this))

        // Load logo
        Glide.with(this)
            .load(R.drawable.calmenex_logo)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.sidebarLogo)

        binding.userInfoText.text = "USER"

        binding.userProfileLayout.setOnFocusChangeListener(
            UserProfileFocusListener(this, 2)
        )
        binding.userProfileLayout.setOnClickListener(
            MainActivityMenuClickListener(this, 0)
        )

        // Tampilkan nama provider aktif (Home Card) dengan pengecekan null
        val activeProviderCode = preferences.playlistSourceCode
        // The provider name comes from the cached JSON: it is the name of the playlist entry whose
        // code matches playlistSourceCode, ignoring case. A blank cache, a parse error or no
        // matching entry all give HOME.
        val rawJson = preferences.dataplJsonCache
        val providerName = if (rawJson.isNotBlank()) {
            try {
                val dpl = Gson().fromJson(rawJson, DataplResponse::class.java)
                val foundItem = dpl.playlist?.find { it.code.equals(activeProviderCode, true) }
                // Jika ketemu gunakan namanya, jika tidak/null gunakan "HOME"
                foundItem?.name ?: "HOME"
            } catch (e: Exception) {
                e.printStackTrace()
                "HOME"
            }
        } else {
            "HOME"
        }

        binding.homeButton.text = providerName
        binding.homeButton.setOnFocusChangeListener(MultiFocusListener(this, 0))
        binding.homeButton.setOnClickListener(MainActivityMenuClickListener(this, 1))

        // Setup Sidebar Categories
        binding.sidebarCategories.layoutManager = LinearLayoutManager(this)

        // Setup Focus on Menu Buttons
        val buttons = listOf(
            binding.liveButton, binding.searchButton, binding.refreshButton,
            binding.settingsButton, binding.multiviewButton, binding.exitButton
        )
        // Every menu button gets its own ButtonFocusListener bound to that button.
        buttons.forEach { btn ->
            btn.setOnFocusChangeListener(ButtonFocusListener(btn, this))
        }

        // Button Click Listeners
        binding.liveButton.setOnClickListener(MainActivityMenuClickListener(this, 2))
        binding.searchButton.setOnClickListener(MainActivityClickListener(this, 1))
        binding.refreshButton.setOnClickListener(MainActivityMenuClickListener(this, 3))
        binding.settingsButton.setOnClickListener(MainActivityClickListener(this, 2))
        binding.multiviewButton.setOnClickListener(MainActivityMenuClickListener(this, 4))
        binding.exitButton.setOnClickListener(MainActivityClickListener(this, 0))

        // Register Broadcast Receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
            callbackReceiver,
            IntentFilter("MAIN_CALLBACK")
        )

        // The receiver is registered before the first reload starts, so a broadcast sent during
        // that reload finds it.
        refreshPlaylist()
    }

    override fun onDestroy() {
        // Unregistering the receiver and removing the clock task stop both from touching the
        // binding after the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callbackReceiver)
        handler.removeCallbacks(clockRunnable)
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // The Menu key opens the settings dialog and consumes the event. Other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showSettingsDialog(); return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this newer intent. Only an intent with fresh_start set
        // to true reloads the playlist.
        setIntent(intent)

        val shouldRefresh = intent?.getBooleanExtra("fresh_start", false) ?: false
        if (shouldRefresh) {
            refreshPlaylist()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Full screen is re-applied whenever the window regains focus, for example after a
            // dialog closes.
            FavoritesHelper.applyFullScreen(window)
        }
    }

    fun showSettingsDialog() {
        SettingsDialogFragment().show(supportFragmentManager, null)
    }

    /**
     * Both states leave the shimmer container visible. On success the shimmer animation stops, the
     * text changes to Sukses, and MainActivityUiUpdater with code 0 is posted to run 3000 ms
     * later.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingStatusText.text = "Loading"
            binding.loadingStatusText.setTextColor(Color.WHITE)
            binding.loadingShimmer.startShimmer()
            binding.loadingShimmer.visibility = View.VISIBLE
        } else {
            binding.loadingShimmer.stopShimmer()
            binding.loadingStatusText.text = "Sukses"
            binding.loadingStatusText.setTextColor(Color.WHITE)
            binding.loadingShimmer.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed(MainActivityUiUpdater(this, 0), 3000)
        }
    }

    /**
     * Processes a fresh or cached playlist in place. It removes channels without a stream URL,
     * applies the sorts chosen in preferences, reconciles the stored favorites, caches the result
     * and rebuilds the sidebar. It ends by showing the loaded state and may launch the last
     * watched item.
     */
    fun applyPlaylist(playlist: Playlist?) {
        if (playlist != null) {
            // Filter out channels with a blank streamUrl
            playlist.categories.forEach { category ->
                val channels = category.channels!!
                // Two-index compaction keeps the remaining channels in order in one pass. For [A,
                // B(blank), C], A stays at 0, B is skipped and C moves to index 1, so writeIndex
                // ends at 2 and the loop below removes index 2, giving [A, C].
                var writeIndex = 0
                for (readIndex in channels.indices) {
                    val channel = channels[readIndex]
                    if (!channel.streamUrl.isNullOrBlank()) {
                        if (writeIndex != readIndex) {
                            channels[writeIndex] = channel
                        }
                        writeIndex++
                    }
                }
                // Remove the leftover slots at the end
                for (i in channels.lastIndex downTo writeIndex) {
                    // Removing from the end backwards shifts no element that is kept. When nothing
                    // was dropped, writeIndex equals the size and the loop does not run.
                    channels.removeAt(i)
                }
            }
        }

        // The category sort only runs with at least two categories. The favorites category is
        // injected later, so it is not part of this sort.
        if (preferences.sortGroupTitleAZ && playlist != null) {
            val categories = playlist.categories
            if (categories != null && categories.size > 1) {
                categories.sortWith(GroupTitleComparator())
            }
        }

        // Channels are sorted inside each category only, never across categories.
        if (preferences.sortChannelByName && playlist != null) {
            playlist.categories.forEach { category ->
                val channels = category.channels
                if (channels != null && channels.size > 1) {
                    channels.sortWith(ChannelNameComparator())
                }
            }
        }

        // readFavorites may return null. In that case Playlist.favorites gets an empty Favorites
        // while the local value stays null, which skips every favorite step below.
        val favorite = playlistHelper.readFavorites()
        // Long-press toggles edit this list, so the stored favourites are kept in Playlist.
        Playlist.favorites = favorite ?: Favorites()
        // A playlist is required from here on
        playlist!!

        // Favorites are matched to the playlist by channel name only, in any category. A stored
        // list [X, Y] against a playlist that contains only Y becomes [Y], while a playlist that
        // contains neither keeps [X, Y].
        if (favorite != null && playlist.categories.isNotEmpty()) {
            val playlistChannels = favorite.channels
            val validChannels = ArrayList<Channel>()

            // Ensure we only add channels that exist in the current playlist
            for (fav in playlistChannels) {
                val exists = playlist.categories.any { category ->
                    category.channels?.any { it.name == fav.name } == true
                }

                if (exists) {
                    validChannels.add(fav)
                }
            }

            // Keep the stored favorites when none of them is found in this playlist
            if (validChannels.isNotEmpty() || playlistChannels.isEmpty()) {
                favorite.channels = validChannels
            }
        }

        // The favorites sort runs only when the preference is set and favorites were read, after
        // unmatched entries were dropped.
        if (preferences.sortFavorite && favorite != null) {
            favorite.channels.let { channels ->
                if (channels != null) {
                    if (channels.size > 1) {
                        channels.sortWith(FavoriteComparator())
                    }
                }
            }
        }

        // If favorites remain, FavoritesHelper.injectFavorites adds them to the playlist.
        // Otherwise only a favorites category in first position is checked and removed.
        if (favorite != null && !favorite.channels.isNullOrEmpty()) {
            FavoritesHelper.injectFavorites(playlist, favorite.channels)
        } else {
            // Drop a leftover favorites category when there are no favorites
            val topCategory = playlist.categories.firstOrNull()
            if (topCategory != null && FavoritesHelper.isFavoritesCategory(topCategory)) {
                playlist.categories.removeAt(0)
            }
        }

        // The processed playlist is cached so broadcast handlers re-apply this already filtered
        // and sorted list, and so selectCategory below finds its categories in it.
        Playlist.cached = playlist

        // categories keeps the full copy, while the sidebar gets only categories with at least one
        // channel.
        val categoriesRaw = playlist.categories
        if (categoriesRaw != null) {
            categories = ArrayList(categoriesRaw)

            // Only categories that have channels are shown in the sidebar
            val categorizedItems = ArrayList<Category>()

            categoriesRaw.forEach { category ->
                if (!category.channels.isNullOrEmpty()) {
                    categorizedItems.add(category)
                }
            }

            val workingCategories: ArrayList<Category>
            // Two passes over the same list keep the original order within each group: [News, Live
            // Sport, Movies, LIVE Music] becomes [Live Sport, LIVE Music, News, Movies]. A null
            // name counts as not live.
            if (liveFirst) {
                val liveCategories = ArrayList<Category>()
                categorizedItems.forEach { category ->
                    val norm = category.name?.trim()
                    val startsWithLive = norm?.startsWith("live", ignoreCase = true) ?: false
                    if (startsWithLive) liveCategories.add(category)
                }

                val otherCategories = ArrayList<Category>()
                categorizedItems.forEach { category ->
                    val norm = category.name?.trim()
                    val startsWithLive = norm?.startsWith("live", ignoreCase = true) ?: false
                    if (!startsWithLive) otherCategories.add(category)
                }

                workingCategories = ArrayList<Category>()
                workingCategories.addAll(liveCategories)
                workingCategories.addAll(otherCategories)
            } else {
                workingCategories = ArrayList(categorizedItems)
            }

            // A new adapter is built on every apply. A sidebar click calls selectCategory with the
            // clicked position and category.
            categoryAdapter = CategoryAdapter(workingCategories, CategoryClickListener(this))
            binding.sidebarCategories.adapter = categoryAdapter

            // Only auto-select the first category if there is at least one.
            if (workingCategories.isNotEmpty()) {
                val targetIndex = 0
                selectCategory(targetIndex, workingCategories[targetIndex])
                // Focus takes two posts. The first runs after layout and scrolls. The second runs
                // after the scroll's layout, when findViewHolderForAdapterPosition can return the
                // holder; before that it returns null and no focus is requested.
                binding.sidebarCategories.post {
                    binding.sidebarCategories.scrollToPosition(targetIndex)
                    binding.sidebarCategories.post {
                        binding.sidebarCategories.findViewHolderForAdapterPosition(
                            targetIndex
                        )?.itemView?.requestFocus()
                    }
                }
            }
        }

        // setLoading(false) runs even when the sidebar is empty. MainActivityTask with code 1 runs
        // after the home button's pending layout work.
        setLoading(false)
        binding.homeButton.post(MainActivityTask(this, 1))

        // When the preference and PlayerActivity.launchPending are both set, the player starts
        // with the stored last watched item under PLAYER_PARCELABLE.
        if (preferences.playLastWatched)
            if (PlayerActivity.launchPending) {
                startActivity(Intent(this, PlayerActivity::class.java).apply {
                    putExtra(
                        "PLAYER_PARCELABLE",
                        preferences.watched
                    )
                })
            }
    }

    /**
     * Forwards sidebar selections to the activity and holds the activity reference for as long as
     * the adapter lives.
     */
    class CategoryClickListener(private val activity: MainActivity) :
        OnCategorySelectedListener {
        override fun onCategorySelected(position: Int, category: Category) {
            activity.selectCategory(position, category)
        }
    }

    // Shows the channels of a category and, for series playlists, the series header
    fun selectCategory(position: Int, category: Category) {
        val config = resources.configuration
        // A screen counts as large when its smallest width is at least 600 dp or its current width
        // is at least 900 dp.
        val isLarge = config.smallestScreenWidthDp >= 600 || config.screenWidthDp >= 900
        // gridRows is used as the span count, so it sets the number of columns in the grid.
        val columns = preferences.gridRows
        binding.channelsGrid.layoutManager = GridLayoutManager(this, columns)

        // Find the index in the cached playlist by object instance or by name
        var finalIndex = position
        var found = false

        // 1. Try exact object match
        val fullList = Playlist.cached.categories
        // finalIndex is the category's position in Playlist.cached, not in the filtered sidebar
        // list. For example, when one empty category was dropped ahead of it, sidebar position 2
        // can be cached index 3. indexOf compares with equals, the name fallback ignores case, and
        // if both fail the sidebar position is used as is.
        if (fullList != null) {
            val directIndex = fullList.indexOf(category)
            if (directIndex != -1) {
                finalIndex = directIndex
                found = true
            }
        }

        // 2. If object match failed, try name match (Case: 'SERIES' vs 'Series')
        if (!found && fullList != null) {
            val nameIndex = fullList.indexOfFirst {
                it.name.equals(category.name, ignoreCase = true)
            }
            if (nameIndex != -1) {
                finalIndex = nameIndex
                found = true
            }
        }

        // --- Update Grid ---
        val adapter = ChannelCardAdapter(category.channels, finalIndex)
        // The grid adapter gets the channels of the category object that was passed in, together
        // with the index in the cached playlist.
        binding.channelsGrid.adapter = adapter

        // --- Update Series Header ---
        val isSeriesMode = preferences.playlistSourceCode.equals("SERIES", true)

        // The header views are looked up by id and may be absent from the layout, so each one is
        // used through a null check.
        val layoutSeriesHeader = binding.root.findViewById<android.widget.LinearLayout>(R.id.layout_series_header)
        val textSeriesTitle = binding.root.findViewById<TextView>(R.id.text_series_title)
        val textEpisodeCount = binding.root.findViewById<TextView>(R.id.text_episode_count)
        val ivSeriesPoster = binding.root.findViewById<ImageView>(R.id.iv_series_poster)

        // The poster is 180 by 280 dp on large screens and 140 by 210 dp otherwise, converted with
        // the display density. At density 2.0, a large screen gets 360 by 560 px.
        ivSeriesPoster?.let {
            val params = it.layoutParams
            val density = resources.displayMetrics.density

            if (isLarge) {
                params.width = (180 * density).toInt()
                params.height = (280 * density).toInt()
            } else {
                params.width = (140 * density).toInt()
                params.height = (210 * density).toInt()
            }
            it.layoutParams = params
        }

        // Series mode depends on the active source code being SERIES in any case, not on the
        // category itself.
        if (isSeriesMode) {
            layoutSeriesHeader?.visibility = View.VISIBLE
            ivSeriesPoster?.visibility = View.VISIBLE

            textSeriesTitle?.text = category.name ?: "Series"

            val count = category.channels?.size ?: 0
            val styledText = android.text.SpannableString("★ $count Episode | VOD Series")
            val goldColor = android.graphics.Color.parseColor("#FFD600")
            // Only the first character, the star, is coloured gold, because the span covers 0 to
            // 1.
            styledText.setSpan(android.text.style.ForegroundColorSpan(goldColor), 0, 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textEpisodeCount?.text = styledText

            textEpisodeCount?.textSize = if (isLarge) 16f else 14f

            // The poster is the logo of the first channel. An empty category or a missing logo
            // shows the bundled about_image.
            val posterUrl = category.channels?.getOrNull(0)?.logo

            if (!posterUrl.isNullOrEmpty()) {
                Glide.with(this)
                    .load(posterUrl)
                    .placeholder(R.drawable.about_image)
                    .error(R.drawable.about_image)
                    .centerCrop()
                    .into(ivSeriesPoster!!)
            } else {
                ivSeriesPoster?.setImageResource(R.drawable.about_image)
            }

        } else {
            layoutSeriesHeader?.visibility = View.GONE
            ivSeriesPoster?.visibility = View.GONE
        }
    }

    /**
     * Shows the loading state first, then runs PlaylistReloadTask. Every caller in this class is
     * on the main thread, where runOnUiThread runs the task at once instead of queueing it.
     */
    fun refreshPlaylist() {
        setLoading(true)
        runOnUiThread(PlaylistReloadTask(this))
    }
}
