package net.calmenex.tv.model

/** The API response kept in Preferences.dataplJsonCache. */
data class DataplResponse(
    val playlist: List<PlaylistSource>? = null
)
