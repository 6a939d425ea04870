package handlers

import java.io.IOException

import app.handlers.MainActivityUiUpdater

import net.calmenex.tv.MainActivity

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Puts the notes text into the main screen's marquee; a failure or a blank text leaves the fixed
 * welcome text of MainActivityUiUpdater.
 */
class NotesCallback(private val activity: MainActivity) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        activity.runOnUiThread(MainActivityUiUpdater(activity, 1))
    }

    override fun onResponse(call: Call, response: Response) {
        val text = response.body?.string()
        if (response.isSuccessful && !text.isNullOrBlank()) {
            activity.runOnUiThread { activity.binding.marqueeText.text = text.trim() }
        } else {
            activity.runOnUiThread(MainActivityUiUpdater(activity, 1))
        }
    }
}
