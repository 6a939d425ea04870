package net.calmenex.tv.model

/** A user-added playlist source (a file path or URL), stored in Preferences.sources. */
data class Source(
    val path: String = "",
    val active: Boolean = false
)
