/*
 * Loads and saves the Favorites object whole; each write replaces the stored JSON.
 */
package net.calmenex.tv.extra

import android.content.Context

import com.google.gson.Gson

import net.calmenex.tv.App
import net.calmenex.tv.model.Favorites

/** Keeps the favourite channels as Gson JSON in their own SharedPreferences file. */
class PlaylistHelper {
    private val prefs = App.AppUtils.getAppContext().getSharedPreferences("favorites", Context.MODE_PRIVATE)

    /** The stored favourites; null when none were saved yet or they cannot be read. */
    fun readFavorites(): Favorites? {
        val json = prefs.getString("favorites", null) ?: return null
        return try {
            // Malformed JSON throws a Gson exception, caught below as null.
            Gson().fromJson(json, Favorites::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun writeFavorites(favorites: Favorites) {
        // apply writes to disk asynchronously; a read straight after already sees the new JSON.
        prefs.edit().putString("favorites", Gson().toJson(favorites)).apply()
    }
}
