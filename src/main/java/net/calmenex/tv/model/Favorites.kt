package net.calmenex.tv.model

/** The favourite channels, persisted as Gson JSON by PlaylistHelper. */
data class Favorites(
    var channels: ArrayList<Channel> = ArrayList()
)
