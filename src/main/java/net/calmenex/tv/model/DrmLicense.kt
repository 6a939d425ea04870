package net.calmenex.tv.model

/** A license named by Channel.drmName: url is the license key or server, type the DRM system. */
data class DrmLicense(
    val name: String? = null,
    val url: String? = null,
    val type: String? = null
)
