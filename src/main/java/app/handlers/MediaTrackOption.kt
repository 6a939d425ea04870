package app.handlers

import androidx.media3.common.Tracks

/**
 * Data class representing a selectable media track option.
 */
data class MediaTrackOption(
    val label: String,
    val subLabel: String,
    val group: Tracks.Group?,
    val trackIndex: Int,
    val isSelected: Boolean,
    val trackType: Int,
)
