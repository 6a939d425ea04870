package net.calmenex.tv.model

/** One provider entry of the API response; the field names are the JSON names. */
data class PlaylistSource(
    val code: String? = null,
    val name: String? = null,
    val url: String? = null,
    val status: Boolean = false,
    val sortn: String? = null
)
