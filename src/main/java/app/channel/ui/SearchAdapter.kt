package app.channel.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter.FilterResults
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import app.databinding.ChannelLogoBinding
import net.calmenex.tv.PlayerActivity
import net.calmenex.tv.R
import net.calmenex.tv.model.Channel
import net.calmenex.tv.model.PlayData

/**
 * Search results as channel cards. channels and playData run in parallel; shown holds the indices
 * of the entries that match the last filter.
 */
class SearchAdapter(
    private val channels: ArrayList<Channel>,
    private val playData: ArrayList<PlayData>
) : RecyclerView.Adapter<ChannelCardAdapter.ChannelViewHolder>() {

    private var shown: List<Int> = channels.indices.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelCardAdapter.ChannelViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.item_channel_card, parent, false
        ) as ChannelLogoBinding
        return ChannelCardAdapter.ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelCardAdapter.ChannelViewHolder, position: Int) {
        val index = shown[position]
        val channel = channels[index]
        val b = holder.binding
        // The first pass attaches the binding's own click listener, so it runs before ours is set.
        b.executePendingBindings()
        b.nameText.text = channel.name
        b.nameText.isSelected = true
        if (channel.logo.isNullOrEmpty()) {
            Glide.with(b.logoImage).clear(b.logoImage)
            b.logoImage.setImageResource(R.drawable.about_image)
        } else {
            Glide.with(b.logoImage).load(GlideUrl(channel.logo)).error(R.drawable.about_image).fitCenter().into(b.logoImage)
        }
        b.root.setOnFocusChangeListener(CardFocusListener(false))
        b.root.setOnClickListener { v ->
            v.context.startActivity(
                Intent(v.context, PlayerActivity::class.java).putExtra("PLAYER_PARCELABLE", playData[index])
            )
        }
    }

    override fun getItemCount(): Int = shown.size

    /**
     * Keeps the channels whose name contains the text, ignoring case.
     */
    class Filter(private val adapter: SearchAdapter) : android.widget.Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString() ?: ""
            val matches = adapter.channels.indices.filter { adapter.channels[it].name?.contains(query, ignoreCase = true) == true }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            adapter.shown = results.values as List<Int>
            adapter.notifyDataSetChanged()
        }
    }
}
