/*
 * Holds a parsed playlist, and in its companion the process-wide state that screens share: the
 * shown playlist, the loaded favourites, and prefetched text handed from a background fetch to the
 * next reload.
 */
package net.calmenex.tv.model

class Playlist {
    val categories = ArrayList<Category>()
    val drmLicenses = ArrayList<DrmLicense>()

    companion object {
        /** The playlist the main screen shows, favourites category included. */
        var cached = Playlist()
        var favorites: Favorites? = null

        // Playlist text fetched ahead on an OkHttp thread; the next reload takes it instead of fetching.
        @Volatile
        private var prefetchedContent: String? = null

        // Callable from any thread; @Volatile makes the write visible to the thread that later
        // takes it.
        fun setPrefetchedContent(content: String?) {
            prefetchedContent = content
        }

        /** Returns the prefetched content once and clears it, so a later refresh fetches again. */
        fun takePrefetchedContent(): String? {
            val content = prefetchedContent
            prefetchedContent = null
            return content
        }
    }
}
