package app.handlers

import android.util.Log

import com.google.gson.Gson

import java.io.IOException

import util.FavoritesHelper

import net.calmenex.tv.SplashActivity
import net.calmenex.tv.extra.AesCryptoHelper
import net.calmenex.tv.extra.HttpClient
import net.calmenex.tv.model.DataplResponse
import net.calmenex.tv.model.Playlist

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Handles the aes api.php response for [SplashActivity]:
 *  1. Decrypt the body, cache it as dataplJsonCache and pick a playlist source
 *  2. Launch a background GET for playlist prefetch with a version tag
 *  3. Run [onRetry] on the UI thread
 */
internal class SplashPlaylistCallback(
    private val activity: SplashActivity,
    /** Run on the UI thread once the request has failed or been handled. */
    private val onRetry: () -> Unit = DefaultPlaylistAction,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Network failure still runs onRetry, so the splash flow continues without fresh data.
        activity.runOnUiThread(onRetry)
    }

    /**
     * onRetry runs exactly once per response, after the try, whether handling succeeded or threw.
     */
    override fun onResponse(call: Call, response: Response) {
        try {
            val rawEnc = response.body?.string()
            if (!rawEnc.isNullOrBlank()) {
                val decryptedBody = AesCryptoHelper.decryptApiResponse(rawEnc) ?: rawEnc
                val prefs = activity.preferences
                // The body is cached before parsing, so even JSON that Gson rejects is stored.
                // SourcePickerClickListener then falls back to HOME.
                prefs.setDataplJsonCache(decryptedBody)

                val dataplResponse =
                    Gson().fromJson(decryptedBody, DataplResponse::class.java)
                
                // Prefer the source with sortn == "1", else the first one.
                val firstSource = dataplResponse.playlist?.firstOrNull { it.sortn == "1" } ?: dataplResponse.playlist?.firstOrNull()

                if (firstSource != null) {
                    val url = firstSource.url ?: ""
                    val code = firstSource.code ?: ""
                    val oldUrl = prefs.getPlaylistSourceUrl()

                    // A new source URL clears the saved sources. The same URL keeps them and only
                    // refreshes the code.
                    if (oldUrl != url) {
                        prefs.setPlaylistSourceUrl(url)
                        prefs.setPlaylistSourceCode(code)
                        prefs.setSources(null)
                    } else {
                        prefs.setPlaylistSourceCode(code)
                    }

                    if (!url.isNullOrBlank()) {
                        // The timestamp makes each request URL unique. For example "…/p.m3u"
                        // becomes "…/p.m3u?v=<millis>" and "…?a=1" becomes "…?a=1&v=<millis>".
                        val vUrl = if (url.contains("?")) "$url&v=" else "$url?v="
                        val finalUrl = vUrl + System.currentTimeMillis()

                        // We need to fetch the playlist silently to prefetch it
                        val prefetchClient = HttpClient(false)
                        // The prefetch is not awaited, so onRetry below may run before it
                        // finishes.
                        prefetchClient.create(FavoritesHelper.buildRequest(finalUrl))
                            .enqueue(PrefetchCallback())
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("SplashActivity", "Error fetching/decrypting aes api.php", e)
        }
        activity.runOnUiThread(onRetry)
    }

    /**
     * Stores the fetched playlist content as prefetched content.
     */
    private class PrefetchCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
            Playlist.setPrefetchedContent(null)
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                val content = response.body?.string()
                // Content is kept only when the response is successful, the body is not blank and it parses to a
                // non-empty playlist. Every other outcome clears it.
                if (response.isSuccessful && !content.isNullOrBlank()) {
                    val m3uPlaylist = FavoritesHelper.parsePlaylist(content)
                    if (m3uPlaylist != null && !FavoritesHelper.isPlaylistEmpty(m3uPlaylist)) {
                        Playlist.setPrefetchedContent(content)
                    } else {
                        Playlist.setPrefetchedContent(null)
                    }
                } else {
                    Playlist.setPrefetchedContent(null)
                }
            } catch (_: Exception) {
                Playlist.setPrefetchedContent(null)
            }
        }
    }
}
