package app.handlers

/**
 * Default no-op callback.
 */
internal val DefaultPlaylistAction: () -> Unit = {}
