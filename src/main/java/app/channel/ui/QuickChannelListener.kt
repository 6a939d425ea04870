/*
 * Callback taking the clicked quick-list channel, which may be null.
 */
package app.channel.ui

import net.calmenex.tv.model.Channel

interface QuickChannelListener {
    fun onChannelClick(channel: Channel?)
}
