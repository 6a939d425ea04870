/*
 * Handles a tap in a category dialog. It looks up the tapped category, then either shows a toast
 * when the category has no channels or opens a second dialog of its channel names, whose clicks go
 * to MultiViewSelectListener with the same slot.
 */
package app.handlers

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Toast

import net.calmenex.tv.MultiViewActivity
import net.calmenex.tv.model.Category

class ChannelPickerListener(
    private val activity: MultiViewActivity,
    private val slotIndex: Int,
    private val categories: ArrayList<Category>,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is the tapped row index, so categories must match the order of the category
        // dialog's items.
        val cat = categories[which]
        val chList = cat.channels

        if (chList.isNullOrEmpty()) {
            Toast.makeText(activity, "Tidak ada channel di kategori ini", Toast.LENGTH_SHORT).show()
        } else {
            val chNames = chList.map { it.name ?: "Channel" }.toTypedArray()

            AlertDialog.Builder(activity)
                .setTitle("Pilih Channel (${cat.name})")
                .setItems(
                    chNames,
                    MultiViewSelectListener(
                        activity,
                        slotIndex,
                        chList
                    )
                )
                .show()
        }
        // The category dialog is dismissed in both branches, after any channel dialog is shown.
        dialog.dismiss()
    }
}
