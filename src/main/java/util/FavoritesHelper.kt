/*
 * Turns M3U text into a Playlist of categories, channels and DRM licenses, and maintains the
 * favourites category kept at index 0 of a playlist. parsePlaylist makes one pass over the text:
 * directive lines fill per-channel state, and the next plain line turns that state into a Channel
 * and resets it. toggleFavorite edits a Favorites list in place, and injectFavorites places that
 * list into a playlist. GroupTitleComparator relies on isFavoritesCategory to keep that category
 * first.
 */
package util

import android.view.View
import android.view.Window

import net.calmenex.tv.model.Category
import net.calmenex.tv.model.Channel
import net.calmenex.tv.model.DrmLicense
import net.calmenex.tv.model.Favorites
import net.calmenex.tv.model.Playlist

import okhttp3.Request

object FavoritesHelper {
    /** The name of the favourites category injected at index 0. */
    const val FAVORITES_NAME = "Favorit"

    /** The group of channels that have no group-title. */
    const val DEFAULT_GROUP = "Lainnya"

    /**
     * Matches a key of word characters or hyphens and a double-quoted value; the value may hold
     * commas and spaces but no quote.
     */
    private val attributeRegex = Regex("([\\w-]+)=\"([^\"]*)\"")

    fun buildRequest(url: String): Request = Request.Builder().url(url).get().build()

    @Suppress("DEPRECATION")
    fun applyFullScreen(window: Window) {
        // Immersive-sticky mode hides the status and navigation bars and shows them only briefly
        // on a swipe; the LAYOUT flags keep the content from shifting when the bars appear.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /** Puts the favourites category at index 0, replacing the one already there. */
    fun injectFavorites(playlist: Playlist, channels: ArrayList<Channel>) {
        val favorites = Category(FAVORITES_NAME, channels)
        val categories = playlist.categories
        // Repeated calls keep a single favourites category, because an existing one at index 0 is
        // replaced.
        if (categories.isNotEmpty() && isFavoritesCategory(categories[0])) {
            categories[0] = favorites
        } else {
            categories.add(0, favorites)
        }
    }

    fun isFavoritesCategory(category: Category): Boolean = category.name == FAVORITES_NAME

    fun isPlaylistEmpty(playlist: Playlist): Boolean =
        playlist.categories.isEmpty() || playlist.categories.all { it.channels.isNullOrEmpty() }

    /** Adds the channel when no favourite has its name, else removes that one; true when added. */
    fun toggleFavorite(favorites: Favorites?, channel: Channel): Boolean {
        if (favorites == null) return false
        // Favourites are matched by name only, so another channel with the same name removes the
        // stored one; two null names also match.
        val index = favorites.channels.indexOfFirst { it.name == channel.name }
        if (index == -1) {
            favorites.channels.add(channel)
            return true
        }
        favorites.channels.removeAt(index)
        return false
    }

    /**
     * Parses M3U text. `#EXTINF:-1 tvg-logo=".." group-title="..",Name` is followed by the stream
     * line. The #KODIPROP inputstream.adaptive lines and the #EXTVLCOPT http- options before a
     * stream apply to it: the license becomes a DrmLicense named after the channel, and the
     * options are appended to the stream as "|key=value" parts. Groups keep their first-seen order.
     * Returns null when the text is not a playlist (no #EXTM3U header and no channel).
     */
    fun parsePlaylist(text: String): Playlist? {
        val playlist = Playlist()
        val groups = LinkedHashMap<String, Category>()
        var isPlaylist = false
        var name: String? = null
        var logo: String? = null
        var group: String? = null
        var licenseType: String? = null
        var licenseKey: String? = null
        var manifestType: String? = null
        val options = ArrayList<String>()

        // Strips a leading byte-order mark, which would otherwise hide the #EXTM3U header, then
        // splits on any line ending.
        for (rawLine in text.trimStart('\uFEFF').lines()) {
            val line = rawLine.trim()
            when {
                line.isEmpty() -> {}
                line.startsWith("#EXTM3U", true) -> isPlaylist = true
                line.startsWith("#EXTINF", true) -> {
                    val info = line.substringAfter(':')
                    val comma = nameSeparator(info)
                    // Only the text before the name comma is searched; keys are lowercased, and a
                    // repeated key keeps its last value.
                    val attributes = attributeRegex.findAll(info.substring(0, comma))
                        .associate { it.groupValues[1].lowercase() to it.groupValues[2] }
                    // With no comma, comma equals info.length and minOf keeps the index in range,
                    // so the name is empty; a blank name falls back to tvg-name, then to an empty
                    // string.
                    name = info.substring(minOf(comma + 1, info.length)).trim()
                        .ifBlank { attributes["tvg-name"] ?: "" }
                    logo = attributes["tvg-logo"]
                    group = attributes["group-title"]
                }
                // This branch is tested before the catch-all # branch below.
                line.startsWith("#KODIPROP:", true) -> {
                    // The value keeps any later equals signs: inputstream.adaptive.license_key=a=b
                    // gives a=b.
                    val key = line.substringAfter(':').substringBefore('=').trim().lowercase()
                    val value = line.substringAfter('=', "").trim()
                    when (key) {
                        "inputstream.adaptive.license_type" -> licenseType = value
                        "inputstream.adaptive.license_key" -> licenseKey = value
                        "inputstream.adaptive.manifest_type" -> manifestType = when (value.lowercase()) {
                            "mpd" -> "dash"
                            else -> value.lowercase()
                        }
                    }
                }
                line.startsWith("#EXTVLCOPT:", true) -> {
                    val option = line.substringAfter(':').trim()
                    if (option.startsWith("http-", true)) options.add(option)
                }
                line.startsWith("#") -> {}
                // A plain line counts as a stream only after an #EXTINF has set name. Properties
                // and options count from the previous stream, whether they come before or after
                // the #EXTINF.
                name != null -> {
                    var drmName: String? = null
                    if (!licenseKey.isNullOrBlank()) {
                        drmName = name
                        var n = 1
                        // Keeps license names unique: a second keyed channel named News gets
                        // News#2, and a third gets News#3.
                        while (playlist.drmLicenses.any { it.name == drmName }) drmName = "$name#${++n}"
                        playlist.drmLicenses.add(DrmLicense(drmName, licenseKey, licenseType))
                    }
                    val streamUrl = line + options.joinToString("") { "|$it" }
                    val groupName = group?.trim().takeUnless { it.isNullOrEmpty() } ?: DEFAULT_GROUP
                    // Keeps one Category per trimmed name and adds it to the playlist when first
                    // seen, so scattered entries of one group merge in first-seen order.
                    val category = groups.getOrPut(groupName) {
                        Category(groupName, ArrayList()).also { playlist.categories.add(it) }
                    }
                    category.channels!!.add(Channel(name, logo, streamUrl, drmName, manifestType))
                    // A channel alone makes the text a playlist, even without #EXTM3U.
                    isPlaylist = true
                    name = null
                    logo = null
                    group = null
                    licenseType = null
                    licenseKey = null
                    manifestType = null
                    options.clear()
                }
            }
        }
        return if (isPlaylist) playlist else null
    }

    /** The index of the comma that ends the attributes, skipping commas inside quotes. */
    private fun nameSeparator(info: String): Int {
        var quoted = false
        // Quote state flips on each double quote, so commas inside quoted values are skipped.
        for (i in info.indices) {
            when (info[i]) {
                '"' -> quoted = !quoted
                ',' -> if (!quoted) return i
            }
        }
        return info.length
    }
}
