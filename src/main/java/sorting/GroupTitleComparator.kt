package sorting

import net.calmenex.tv.model.Category

/** Categories A-Z by name, ignoring case; a null name counts as "". */
class GroupTitleComparator : Comparator<Category> {
    override fun compare(a: Category, b: Category): Int =
        (a.name ?: "").compareTo(b.name ?: "", ignoreCase = true)
}
