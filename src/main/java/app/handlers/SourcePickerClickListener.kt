/*
 * Handles a slot's button click in the multi-view screen. With action 0, it builds a list of
 * playlist sources from the cached server JSON, using the stored source URL when that list is
 * empty. It then adds active custom sources whose path is not already listed and shows them in a
 * dialog whose picks go to MultiViewSelectListener. Any other action moves audio focus to the
 * slot.
 */
package app.handlers

import android.app.AlertDialog
import android.view.View
import android.widget.Toast

import com.google.gson.Gson

import net.calmenex.tv.MultiViewActivity
import net.calmenex.tv.model.DataplResponse

class SourcePickerClickListener(
    private val activity: MultiViewActivity,
    private val slotIndex: Int,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) {
            val prefs = activity.preferences
            // Each entry is (code, display name, url)
            val availableSources = arrayListOf<Triple<String, String, String>>()
            val dataplJsonCache = prefs.getDataplJsonCache()

            if (!dataplJsonCache.isNullOrBlank()) {
                try {
                    val dataplResponse = Gson().fromJson(
                        dataplJsonCache, DataplResponse::class.java
                    )
                    // Only sources with status true are kept, ordered by sortn as a number; a
                    // missing or non-numeric sortn counts as 0, so "x" sorts before "2".
                    dataplResponse.playlist?.filter { it.status }
                        ?.sortedWith(
                            compareBy {
                                it.sortn?.toIntOrNull() ?: 0
                            }
                        )
                        ?.forEach {
                            val sCode = it.code ?: "home"
                            val sName = it.name ?: "HOME"
                            val sUrl = it.url ?: ""
                            availableSources.add(Triple(sCode, sName, sUrl))
                        }
                } catch (e: Exception) {
                    // Malformed cached JSON is logged and skipped, so the fallback below fills the
                    // list.
                    e.printStackTrace()
                }
            }

            if (availableSources.isEmpty()) {
                availableSources.add(Triple("home", "HOME", prefs.getPlaylistSourceUrl()))
            }

            prefs.getSources()?.filter { it.active && !it.path.isNullOrBlank() }?.forEach {
                // The code comes from the path's hash, so the same path always gets the same code;
                // the name is the text after the last slash, e.g. "a/b/list.m3u" gives "list.m3u",
                // and a path already used as a URL is not added twice.
                val fakeCode = "custom_${it.path.hashCode()}"
                val sName = if (it.path.contains("/")) it.path.substringAfterLast("/") else it.path
                if (!availableSources.any { p -> p.third == it.path }) {
                    availableSources.add(Triple(fakeCode, sName, it.path))
                }
            }

            if (availableSources.isEmpty()) {
                Toast.makeText(activity, "Sumber Playlist Kosong!", Toast.LENGTH_SHORT).show()
                return
            }

            val sourceNames = availableSources.map { (_, name, _) ->
                name
            }.toTypedArray()
            val listener = MultiViewSelectListener(availableSources, activity, slotIndex)

            AlertDialog.Builder(activity)
                .setTitle("Pilih Sumber / Folder (Slot ${slotIndex + 1})")
                .setItems(sourceNames, listener)
                .show()
        } else {
            activity.setAudioFocus(slotIndex)
            Toast.makeText(activity, "Audio Aktif (Slot ${slotIndex + 1})", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
