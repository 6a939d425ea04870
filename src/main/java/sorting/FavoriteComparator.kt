/*
 * Orders favourite channels by name, ignoring case, so "a" and "A" compare equal.
 */
package sorting

import net.calmenex.tv.model.Channel

/** Favourite channels A-Z by name, ignoring case; a null name counts as "". */
class FavoriteComparator : Comparator<Channel> {
    override fun compare(a: Channel, b: Channel): Int =
        (a.name ?: "").compareTo(b.name ?: "", ignoreCase = true)
}
