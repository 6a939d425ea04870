/*
 * Orders categories by name, ignoring case, while the favourites category always sorts first.
 */
package sorting

import net.calmenex.tv.model.Category

import util.FavoritesHelper

/**
 * Categories A-Z by name, ignoring case; a null name counts as "". The favourites category keeps
 * its place at the top.
 */
class GroupTitleComparator : Comparator<Category> {
    override fun compare(a: Category, b: Category): Int {
        val favoriteA = FavoritesHelper.isFavoritesCategory(a)
        // Applies only when exactly one side is favourites, so Favorit still precedes Berita.
        if (favoriteA != FavoritesHelper.isFavoritesCategory(b)) return if (favoriteA) -1 else 1
        return (a.name ?: "").compareTo(b.name ?: "", ignoreCase = true)
    }
}
