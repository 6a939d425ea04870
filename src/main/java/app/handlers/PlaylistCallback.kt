/*
 * Handles the OkHttp reply to a slot's playlist request. The body is decrypted when possible, then
 * parsed and cached, and the result goes to CategoryDialogRunnable on the UI thread. Network
 * failures and exceptions go to PlaylistErrorRunnable instead.
 */
package app.handlers

import java.io.IOException

import util.FavoritesHelper

import net.calmenex.tv.MultiViewActivity
import net.calmenex.tv.extra.AesCryptoHelper
import net.calmenex.tv.model.Playlist

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class PlaylistCallback(
    private val activity: MultiViewActivity,
    private val slotIndex: Int,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        activity.runOnUiThread(PlaylistErrorRunnable(9, activity, e))
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val rawBody = response.body?.string()
            val decryptedBody = if (!rawBody.isNullOrBlank()) {
                // When decryptApiResponse returns null, the raw body is parsed as it is.
                AesCryptoHelper.decryptApiResponse(rawBody) ?: rawBody
            } else {
                ""
            }

            val playlistResponse = FavoritesHelper.parsePlaylist(decryptedBody)

            // A failed parse keeps the earlier cache, but null is still passed on to the dialog
            // runnable.
            if (playlistResponse != null) {
                Playlist.cached = playlistResponse
            }
            activity.runOnUiThread(CategoryDialogRunnable(slotIndex, activity, playlistResponse))
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors while reading or parsing take the same PlaylistErrorRunnable path as onFailure,
            // with 10 instead of 9.
            activity.runOnUiThread(PlaylistErrorRunnable(10, activity, e))
        }
    }
}
