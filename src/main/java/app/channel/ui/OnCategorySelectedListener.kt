/*
 * A single-method callback that receives a category and its position, usable as a Kotlin lambda.
 */
package app.channel.ui

import net.calmenex.tv.model.Category

fun interface OnCategorySelectedListener {
    fun onCategorySelected(position: Int, category: Category)
}
