package net.calmenex.tv.model

/**
 * One playlist entry. Stored as Gson JSON inside Favorites, so the field names are the JSON names.
 * drmName names a DrmLicense of the playlist; manifestType is "dash", "hls" or null.
 */
data class Channel(
    val name: String? = null,
    val logo: String? = null,
    val streamUrl: String? = null,
    val drmName: String? = null,
    val manifestType: String? = null
)
