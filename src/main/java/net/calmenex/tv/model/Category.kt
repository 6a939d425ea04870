package net.calmenex.tv.model

/** A group of channels, the playlist's group-title. */
data class Category(
    val name: String? = null,
    val channels: ArrayList<Channel>? = null
)
