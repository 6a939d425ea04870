/*
 * Carries a channel's two list positions between Android components as a Parcelable.
 */
package net.calmenex.tv.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The position of a channel: groupPosition indexes Playlist.cached.categories (favourites
 * included), channelPosition that category's channels.
 */
data class PlayData(val groupPosition: Int, val channelPosition: Int) : Parcelable {

    /**
     * Writes groupPosition, then channelPosition; createFromParcel must read them back in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(groupPosition)
        dest.writeInt(channelPosition)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayData> {
            // Kotlin evaluates arguments left to right, so the two reads match the write order.
            override fun createFromParcel(source: Parcel) = PlayData(source.readInt(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<PlayData>(size)
        }
    }
}
