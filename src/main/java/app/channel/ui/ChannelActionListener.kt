/*
 * Callbacks for a channel card, fired when a channel is opened or its favorite status toggled.
 */
package app.channel.ui

import net.calmenex.tv.model.Channel

interface ChannelActionListener {
    fun onChannelSelected(
        channel: Channel,
        groupPosition: Int,
        childPosition: Int
    )

    fun onFavoriteToggled(channel: Channel)
}
