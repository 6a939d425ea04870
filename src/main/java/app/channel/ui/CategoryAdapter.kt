/*
 * Shows category names in a sidebar list and highlights rows that are focused or at
 * selectedPosition. Each bind sets the name, applies the background once, and installs a focus
 * listener and a click listener for that row. The focus listener repeats the same background
 * update. updateItemBackground reads the context field, and that field is assigned only in
 * onCreateViewHolder, so a holder must be created before any background update runs.
 */
package app.channel.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.calmenex.tv.R
import net.calmenex.tv.extra.ThemeHelper
import net.calmenex.tv.model.Category

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class CategoryAdapter(
    private val categories: ArrayList<Category>?,
    @JvmField val listener: OnCategorySelectedListener
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Public and mutable, so code outside the adapter can change it. Its starting value of 0
     * highlights the first row before any click happens.
     */
    @JvmField var selectedPosition = 0 // Posisi default
    /**
     * Set on every onCreateViewHolder call. Reading it through updateItemBackground before any
     * holder exists throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun getItemCount(): Int {
        return categories?.size ?: 0 // Mengembalikan jumlah item, atau 0 jika null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        context = parent.context // Inisialisasi context
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_sidebar_cat, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // With a null list getItemCount is 0, so bind is never called. The null-safe access only
        // protects the name lookup.
        val category = categories?.get(position) // Akses nullable
        val name = category?.name ?: "" // Mengatasi null dengan memberikan nilai kosong
        holder.nameView.text = name

        // Panggil saat inisialisasi dan saat focus berubah
        updateItemBackground(position, this, holder, holder.layout.hasFocus())

        // The lambda captures this bind's position. Binding a recycled holder again replaces the
        // listener, so the captured position always matches the row currently shown.
        holder.layout.setOnFocusChangeListener { _, hasFocus ->
            updateItemBackground(position, this, holder, hasFocus)
        }

        // The click moves selectedPosition and redraws both rows before calling the listener.
        holder.layout.setOnClickListener(ItemClickListener(this, holder, category, 1))
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById returns null when the id is absent from the inflated layout, and the !!
         * then throws while the holder is being created.
         */
        val nameView: TextView = itemView.findViewById<TextView>(R.id.text_sidebar_category)!!
        val layout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout_category)!!
    }

    companion object {
        // Fungsi untuk memperbarui latar belakang
        @JvmStatic
        fun updateItemBackground(
            position: Int,
            adapter: CategoryAdapter,
            holder: CategoryViewHolder,
            hasFocus: Boolean
        ) {
            // Example with selectedPosition 2: unfocused row 2 and focused row 5 both get the
            // cursor drawable, while unfocused row 0 gets dark gray. So two rows can look
            // highlighted at once.
            if (hasFocus || position == adapter.selectedPosition) {
                val cursorDrawable = ThemeHelper.getCursorDrawable(adapter.context)
                holder.layout.background = cursorDrawable // Latar belakang ketika focus atau dipilih
            } else {
                holder.layout.setBackgroundResource(R.drawable.rounded_block_dark_gray) // Latar belakang default
            }
            // The text colour is white in both branches, so only the background tells the states
            // apart.
            holder.nameView.setTextColor(Color.WHITE) // Teks putih
        }
    }
}
