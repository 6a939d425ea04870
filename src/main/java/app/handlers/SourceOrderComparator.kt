package app.handlers

import net.calmenex.tv.model.PlaylistSource

/**
 * Orders playlist sources by sortn; a missing or non-numeric sortn sorts as 0.
 */
class SourceOrderComparator<T : PlaylistSource> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        (a.sortn?.toIntOrNull() ?: 0).compareTo(b.sortn?.toIntOrNull() ?: 0)
}
