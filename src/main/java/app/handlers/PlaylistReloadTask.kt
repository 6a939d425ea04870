package app.handlers

import java.io.IOException

import net.calmenex.tv.MainActivity
import net.calmenex.tv.extra.AesCryptoHelper
import net.calmenex.tv.extra.HttpClient
import net.calmenex.tv.model.Playlist

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import util.FavoritesHelper

/**
 * Reloads the main screen's playlist: the content the splash prefetched when there is one, else
 * the active source fetched again. A failure keeps the last playlist and shows the error.
 */
class PlaylistReloadTask(private val activity: MainActivity) : Runnable, Callback {
    override fun run() {
        val prefetched = Playlist.takePrefetchedContent()?.let { FavoritesHelper.parsePlaylist(it) }
        if (prefetched != null && !FavoritesHelper.isPlaylistEmpty(prefetched)) {
            activity.applyPlaylist(prefetched)
            return
        }
        try {
            // The version tag makes each request unique, as the splash prefetch does.
            val url = activity.preferences.playlistSourceUrl
            val vUrl = if (url.contains("?")) "$url&v=" else "$url?v="
            HttpClient(false).create(FavoritesHelper.buildRequest(vUrl + System.currentTimeMillis())).enqueue(this)
        } catch (e: Exception) {
            showFailure(e.message)
        }
    }

    override fun onFailure(call: Call, e: IOException) = showFailure(e.message)

    override fun onResponse(call: Call, response: Response) {
        val body = try { response.body?.string().orEmpty() } catch (e: IOException) { "" }
        val playlist = if (response.isSuccessful && body.isNotBlank()) {
            FavoritesHelper.parsePlaylist(AesCryptoHelper.decryptApiResponse(body) ?: body)
        } else null
        if (playlist == null || FavoritesHelper.isPlaylistEmpty(playlist)) {
            showFailure("HTTP ${response.code}")
        } else {
            activity.runOnUiThread { activity.applyPlaylist(playlist) }
        }
    }

    private fun showFailure(message: String?) = activity.runOnUiThread {
        activity.binding.loadingShimmer.stopShimmer()
        activity.binding.loadingStatusText.text = "Gagal memuat playlist: $message"
    }
}
