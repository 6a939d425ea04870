/*
 * Builds a track picker dialog with video, audio and text tabs over the host PlayerActivity's
 * player. showTracks wires each tab's click and focus listeners and selects the video tab. It then
 * adds one focusable row per supported track to the container that matches the track's group type.
 * Clicking a row stores its MediaTrackOption in the activity's pickedOption before handing off to
 * the player option listener.
 */
package dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.media3.common.C

import androidx.appcompat.app.AppCompatDialog

import app.handlers.AudioTabFocusListener
import app.handlers.MediaTrackOption
import app.handlers.OptionFocusListener
import app.handlers.PlayerDialogOptionListener
import app.handlers.PlayerTabClickListener
import app.handlers.TabClickListener
import app.handlers.TabFocusListener

import net.calmenex.tv.PlayerActivity
import net.calmenex.tv.R

class TrackSelectionDialogFragment: DialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(activity, R.style.TrackSelectionDialogThemeOverlay).apply {
            setTitle(R.string.track_selection_title)
            setContentView(R.layout.dialog_track_selection)
            // Must come after setContentView, or the findViewById calls in showTracks would return
            // null and the !! would throw.
            showTracks(this)
        }
    }

    /**
     * Video, audio and text tabs, each listing the player's tracks of its type. A pick goes
     * through PlayerDialogOptionListener 0, which applies it and dismisses the dialog.
     */
    private fun showTracks(dialog: Dialog) {
        // Throws ClassCastException if the host activity is not a PlayerActivity.
        val activity = activity as PlayerActivity
        val tabVideo = dialog.findViewById<TextView>(R.id.tab_video)!!
        val tabAudio = dialog.findViewById<TextView>(R.id.tab_audio)!!
        val tabText = dialog.findViewById<TextView>(R.id.tab_text)!!
        val containerVideo = dialog.findViewById<LinearLayout>(R.id.container_video)!!
        val containerAudio = dialog.findViewById<LinearLayout>(R.id.container_audio)!!
        val containerText = dialog.findViewById<LinearLayout>(R.id.container_text)!!
        tabVideo.setOnClickListener(TabClickListener(tabVideo, containerVideo, tabAudio, tabText, containerAudio, containerText, 0))
        tabVideo.onFocusChangeListener = TabFocusListener(tabVideo, containerVideo, tabAudio, tabText, containerAudio, containerText, 0)
        tabAudio.setOnClickListener(PlayerTabClickListener(tabAudio, containerAudio, tabVideo, tabText, containerVideo, containerText))
        tabAudio.onFocusChangeListener = AudioTabFocusListener(tabAudio, containerAudio, tabVideo, tabText, containerVideo, containerText)
        tabText.setOnClickListener(TabClickListener(tabText, containerText, tabVideo, tabAudio, containerVideo, containerAudio, 1))
        tabText.onFocusChangeListener = TabFocusListener(tabText, containerText, tabVideo, tabAudio, containerVideo, containerAudio, 1)
        PlayerActivity.selectTab(tabVideo, tabAudio, tabText, containerVideo, containerAudio, containerText, tabVideo, containerVideo)
        // With no player or no current tracks, the loop does nothing and all three tabs stay
        // empty.
        for (group in activity.player?.currentTracks?.groups.orEmpty()) {
            // Groups of any other type reach continue, which moves on to the next group.
            val container = when (group.type) {
                C.TRACK_TYPE_VIDEO -> containerVideo
                C.TRACK_TYPE_AUDIO -> containerAudio
                C.TRACK_TYPE_TEXT -> containerText
                else -> continue
            }
            for (i in 0 until group.length) {
                // Unsupported tracks are skipped, but i stays the index within the group, so it
                // still matches the group's track numbering.
                if (!group.isTrackSupported(i)) continue
                val format = group.getTrackFormat(i)
                // Video rows read like 1280x720. Other rows use the label, then the language, then
                // a fallback numbered from 1. A bitrate of 128000 shows as 128 kbps, while zero or
                // a negative bitrate shows nothing.
                val option = MediaTrackOption(
                    if (group.type == C.TRACK_TYPE_VIDEO) "${format.width}x${format.height}" else format.label ?: format.language ?: "Trek ${i + 1}",
                    if (format.bitrate > 0) "${format.bitrate / 1000} kbps" else "",
                    group, i, group.isTrackSelected(i), group.type
                )
                container.addView(TextView(dialog.context).apply {
                    text = "${option.label}  ${option.subLabel}"
                    isFocusable = true
                    // Padding is in raw pixels, not dp.
                    setPadding(24, 12, 24, 12)
                    // White is readable on both row backgrounds.
                    setTextColor(Color.WHITE)
                    // Rows for tracks the player has already selected get the orange background.
                    setBackgroundResource(if (option.isSelected) R.drawable.rounded_block_orange else R.drawable.rounded_block_dark_gray)
                    onFocusChangeListener = OptionFocusListener(this, option)
                    setOnClickListener {
                        activity.pickedOption = option
                        // Passes the track index within the group, not the row's position in the
                        // container.
                        PlayerDialogOptionListener(activity, 0).onClick(dialog, i)
                    }
                })
            }
        }
    }
}
