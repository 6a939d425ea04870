/*
 * Shows a quick-switch list of channels, each item with a name and a Glide-loaded logo requested
 * with browser-style User-Agent and Accept headers. The static updateHighlight colours an item sky
 * blue when it has focus or sits at selectedPosition, and dark gray otherwise. Each bound item
 * gets an ItemFocusListener and an ItemClickListener, both handed this adapter, so they can reach
 * selectedPosition and listener. A key listener consumes D-pad left and right presses on items.
 */
package app.channel.ui

import android.content.Context
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import net.calmenex.tv.R
import net.calmenex.tv.model.Channel

class QuickChannelAdapter(
    private val channels: ArrayList<Channel>?,
    @JvmField var selectedPosition: Int,
    @JvmField val listener: QuickChannelListener
) : RecyclerView.Adapter<QuickChannelAdapter.QuickChannelViewHolder>() {

    private lateinit var context: Context

    class QuickChannelViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The !! assertions throw NullPointerException at holder creation if item_quick_channel
         * lacks any of these ids.
         */
        val itemLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.layout_quick_item)!!
        val logoView: ImageView = view.findViewById<ImageView>(R.id.iv_quick_channel_logo)!!
        val nameView: TextView = view.findViewById<TextView>(R.id.tv_quick_channel_name)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickChannelViewHolder {
        context = parent.context
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_quick_channel, parent, false)
        return QuickChannelViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: QuickChannelViewHolder, position: Int) {
        val channel = channels?.get(position)
        // A null channel or name shows an empty label.
        holder.nameView.text = channel?.name.orEmpty()

        if (channel?.logo.isNullOrEmpty()) {
            Glide.with(context).clear(holder.logoView)
            holder.logoView.setImageResource(R.drawable.about_image)
        } else {
            val headers = LazyHeaders.Builder()
                .addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/110.0.0.0 Safari/537.36"
                )
                .addHeader(
                    "Accept",
                    "image/avif,image/webp,image/apng,image/svg+xml,image/*,*/*;q=0.8"
                )
                .build()
            // Unlike the card adapter, the logo request carries custom headers, built anew for
            // every bind.
            val glideUrl = GlideUrl(channel?.logo, headers)
            Glide.with(context)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.about_image)
                .fitCenter()
                .into(holder.logoView)
        }

        holder.nameView.isSelected = true
        // Uses the item's focus at bind time, so a rebound holder that still has focus stays
        // highlighted.
        updateHighlight(position, this, holder, holder.itemLayout.hasFocus())

        holder.itemLayout.onFocusChangeListener = ItemFocusListener(holder, position, 0, this)

        holder.itemLayout.setOnKeyListener { v, keyCode, event ->
            val key = event.keyCode
            // On a left or right key-down, the parent is told to stop intercepting touch events
            // and the key is consumed, so default handling does not run. Once the key repeats more
            // than twice, the flag is lifted but the key is still consumed. Every other key event
            // clears the flag and returns false, so normal handling goes on.
            if (event.action == KeyEvent.ACTION_DOWN &&
                (key == KeyEvent.KEYCODE_DPAD_LEFT || key == KeyEvent.KEYCODE_DPAD_RIGHT)
            ) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.repeatCount > 2) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                true
            } else {
                v.parent.requestDisallowInterceptTouchEvent(false)
                false
            }
        }

        holder.itemLayout.setOnClickListener(ItemClickListener(this, holder, channel, 0))
    }

    override fun getItemCount(): Int = channels?.size ?: 0

    companion object {
        @JvmStatic
        fun updateHighlight(
            position: Int,
            adapter: QuickChannelAdapter,
            holder: QuickChannelViewHolder,
            hasFocus: Boolean
        ) {
            // Focus or selection both give the same sky blue; text colour is white either way.
            if (hasFocus || position == adapter.selectedPosition) {
                holder.itemLayout.setBackgroundResource(R.drawable.rounded_block_sky_blue)
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.rounded_block_dark_gray)
            }
            holder.nameView.setTextColor(Color.WHITE)
        }
    }
}
