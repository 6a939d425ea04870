package app.handlers

import android.app.AlertDialog
import android.widget.Toast

import net.calmenex.tv.MultiViewActivity
import net.calmenex.tv.model.Playlist

/**
 * Runs on the UI thread after a playlist load for a multi-view slot: lists the playlist's
 * categories, and a pick opens that category's channels (ChannelPickerListener).
 */
class CategoryDialogRunnable(
    private val slotIndex: Int,
    private val activity: MultiViewActivity,
    private val playlist: Playlist?,
) : Runnable {
    override fun run() {
        val categories = playlist?.categories
        if (categories.isNullOrEmpty()) {
            Toast.makeText(activity, "Gagal memuat playlist atau playlist kosong", Toast.LENGTH_SHORT).show()
            return
        }
        // Names and listener share the categories order, so which picks the matching category.
        val categoryNames = categories.map { it.name ?: "Kategori" }.toTypedArray()

        AlertDialog.Builder(activity)
            .setTitle("Pilih Kategori (Slot ${slotIndex + 1})")
            .setItems(categoryNames, ChannelPickerListener(activity, slotIndex, categories))
            .show()
    }
}
