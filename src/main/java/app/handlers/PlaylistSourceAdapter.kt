package app.handlers

import android.widget.ArrayAdapter

import net.calmenex.tv.MainActivity

/**
 * Rows of the playlist-source popup: each (code, name, url) entry shows its name.
 */
class PlaylistSourceAdapter(activity: MainActivity, entries: ArrayList<Triple<String, String, String>>) :
    ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, entries.map { it.second })
