/*
 * Binds a possibly null list of channels from one category, whose index is groupPosition, to
 * data-bound cards in a RecyclerView. Each bind reads the playlist source preference. In series
 * mode a card becomes a square block showing an episode number taken from the channel name;
 * otherwise it is a full-width card showing the name and a logo loaded by Glide. The binding gets
 * this adapter as clickHandler along with row and column. The listener methods use these to start
 * PlayerActivity with those positions, or to toggle, save and broadcast a favorite change. context
 * is only assigned in onCreateViewHolder, so a holder must be created before binds or listener
 * calls.
 */
package app.channel.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import java.util.regex.Pattern
import util.FavoritesHelper
import app.databinding.ChannelLogoBinding
import net.calmenex.tv.PlayerActivity
import net.calmenex.tv.R
import net.calmenex.tv.extra.PlaylistHelper
import net.calmenex.tv.extra.Preferences
import net.calmenex.tv.model.Channel
import net.calmenex.tv.model.Favorites
import net.calmenex.tv.model.PlayData
import net.calmenex.tv.model.Playlist

class ChannelCardAdapter(
    private val channels: ArrayList<Channel>?,
    private val groupPosition: Int
): RecyclerView.Adapter<ChannelCardAdapter.ChannelViewHolder>(), ChannelActionListener {

    /**
     * Reassigned from the parent on every onCreateViewHolder. Binding or a listener call before
     * any holder exists throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Read on every bind, so a change of playlist source shows up on the next rebind rather than
     * immediately.
     */
    private val preferences = Preferences()
    class ChannelViewHolder(val binding: ChannelLogoBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        // The cast requires item_channel_card to generate ChannelLogoBinding; any other binding
        // class throws ClassCastException here.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.item_channel_card,
            parent,
            false
        ) as ChannelLogoBinding
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        // Not reached when channels is null, because getItemCount then reports 0.
        val channel = channels?.get(position)
        val b = holder.binding
        b.channel = channel
        // row, column and clickHandler are set after this flush, so they go out on the binding's
        // next scheduled pass rather than at once.
        b.executePendingBindings()
        b.row = groupPosition
        // column holds the adapter position, row the category's position in Playlist.cached.
        b.column = position
        b.clickHandler = this

        // Check if we're in series mode
        val isSeriesMode = preferences.playlistSourceCode.equals("SERIES", true)

        // Series mode applies when the source code matches SERIES ignoring case, so "series"
        // matches as well.
        val displayMetrics = context.resources.displayMetrics
        val configuration = context.resources.configuration
        
        // Determine screen size category
        val isLargeScreen = configuration.smallestScreenWidthDp >= 600 || 
                           configuration.screenWidthDp >= 900
        
        // Square episode blocks sized by screen, fixed-height channel cards
        val cardHeightDp = if (isSeriesMode) {
            // A large screen has a smallest width of at least 600dp or a current width of at least
            // 900dp. For example, a 411dp-wide phone gets 48dp blocks and a 960dp tablet gets
            // 64dp.
            if (isLargeScreen) 64 else 48
        } else {
            100
        }

        // Calculate card dimensions
        val cardWidthDp = when {
            // -1f is a marker for full width; it is turned into MATCH_PARENT below.
            isSeriesMode -> cardHeightDp.toFloat()
            else -> -1f  // Fill parent width for channel cards
        }

        // Set card dimensions
        val layoutParams = b.root.layoutParams
        if (isSeriesMode) {
            // Converts dp to pixels and truncates. For example, 48dp at density 2.75 gives 132px.
            layoutParams.width = (cardWidthDp * displayMetrics.density).toInt()
            layoutParams.height = (cardHeightDp * displayMetrics.density).toInt()
        } else {
            // Only the -1f marker can reach here in channel mode, so the width is always
            // MATCH_PARENT. The height is 100dp scaled, e.g. 275px at density 2.75.
            layoutParams.width = if (cardWidthDp == -1f) 
                ViewGroup.LayoutParams.MATCH_PARENT 
            else 
                (cardWidthDp * displayMetrics.density).toInt()
                
            layoutParams.height = (cardHeightDp * displayMetrics.density).toInt()
        }
        // The params are assigned back so the view requests a new layout with the changed size.
        b.root.layoutParams = layoutParams


        // Customize display based on mode
        if (isSeriesMode) {
            // For series mode, show episode number prominently
            val episodeNumber = channel?.name?.let { name ->
                val episodePattern = Pattern.compile("(?i)(?:episode|ep\\.?)\\s*(\\d+)")
                // Tries an "episode" or "ep"/"ep." prefix before digits first, ignoring case.
                // "Show Ep.12" gives "12". Without a match, the first digit run is used, so "S02
                // Finale" gives "02". A name with no digits, or a null name or channel, shows "1".
                val matcher = episodePattern.matcher(name)
                if (matcher.find()) {
                    matcher.group(1)
                } else {
                    val anyNumberPattern = Pattern.compile("\\d+")
                    val numberMatcher = anyNumberPattern.matcher(name)
                    if (numberMatcher.find()) {
                        numberMatcher.group()
                    } else {
                        "1"
                    }
                }
            } ?: "1"

            b.nameText.text = episodeNumber
            // Responsive text sizes
            val textSize = if (isLargeScreen) 20f else 15f
            b.nameText.textSize = textSize
            b.nameText.typeface = Typeface.DEFAULT_BOLD

            // Hide logo in series mode
            b.logoImage.visibility = View.GONE

            // Card styling for series
            b.root.setBackgroundResource(R.drawable.rounded_block_pink_outline)


        } else {
            // For TV channels mode, show normal layout
            b.nameText.text = channel?.name
            // Channel mode sets the size and logo visibility explicitly, because a recycled holder
            // may carry the series branch's values.
            b.nameText.textSize = 11f
            b.logoImage.visibility = View.VISIBLE
            // Selecting the text view is what lets marquee ellipsizing scroll, if the layout
            // enables it.
            b.nameText.isSelected = true
        }

        // Focus listener
        b.root.setOnFocusChangeListener(CardFocusListener(isSeriesMode))

        // Load logo in TV channels mode
        if (!isSeriesMode) {
            // A null or empty logo shows the about_image drawable instead of a network load.
            if (channel?.logo.isNullOrEmpty()) {
                // A load still running for the channel this holder showed before is cancelled.
                Glide.with(context).clear(b.logoImage)
                b.logoImage.setImageResource(R.drawable.about_image)
            } else {
                // No extra request headers are sent here. DiskCacheStrategy.ALL caches both the
                // fetched and the resized image, and a failed load shows about_image.
                val glideUrl = GlideUrl(channel?.logo)
                Glide.with(context)
                    .load(glideUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.about_image)
                    .fitCenter()
                    .into(b.logoImage)
            }
        }
    }

    /**
     * A null list counts as empty, so the RecyclerView never asks to bind.
     */
    override fun getItemCount(): Int = channels?.size ?:  0



    /**
     * The channel itself is not sent. PlayerActivity receives only the group and child positions,
     * wrapped in PlayData under the PLAYER_PARCELABLE extra.
     */
    override fun onChannelSelected(
        ch: Channel,
        groupPosition: Int,
        channelPosition: Int
    ) {
        val playIntent = Intent(context, PlayerActivity::class.java).apply {
            putExtra(
                "PLAYER_PARCELABLE",
                PlayData(groupPosition, channelPosition)
            )
        }
        context.startActivity(playIntent)
    }

    override fun onFavoriteToggled(ch: Channel) {
        val favorites = Playlist.favorites
        // A true result is treated as the channel having been added, and picks both the broadcast
        // value and the toast text.
        val isFavAdded = FavoritesHelper.toggleFavorite(favorites, ch)

        // REFRESH_FAVORITE is sent after an add, and REMOVE_FAVORITE after a removal.
        val cb = if (isFavAdded) "REFRESH_FAVORITE"
        else "REMOVE_FAVORITE"

        // Save changed favorites
        val playlistHelper = PlaylistHelper()
        // When Playlist.favorites is null, an empty Favorites is written instead.
        playlistHelper.writeFavorites(favorites ?: Favorites())

        // Notify the main screen
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("MAIN_CALLBACK")
                .putExtra("MAIN_CALLBACK", cb))

        val message = if (isFavAdded)
            // The channel name fills the format placeholder of the chosen string resource.
            String.format(context.getString(R.string.added_into_favorite), ch.name)
        else
            String.format(context.getString(R.string.removed_from_favorite), ch.name)

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }


}
