package net.calmenex.tv

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import app.databinding.MultiviewBindingBase
import app.handlers.ActionClickListener
import app.handlers.FullscreenToggleListener
import app.handlers.SourcePickerClickListener
import java.util.UUID
import net.calmenex.tv.extra.Preferences
import org.json.JSONArray
import org.json.JSONObject

/**
 * Shows 2, 4 or 6 players at once ("view_count"). Each tile is filled through its add button and
 * only one tile is heard at a time.
 */
class MultiViewActivity : AppCompatActivity() {

    lateinit var binding: MultiviewBindingBase
    @JvmField
    val preferences = Preferences()
    @JvmField
    val players = arrayOfNulls<ExoPlayer>(6)
    // The slot shown fullscreen, or null while the grid is shown.
    var fullscreenSlot: Int? = null
    var viewCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        binding = MultiviewBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        viewCount = intent.getIntExtra("view_count", 2)

        val b = binding
        val playerViews = listOf(b.playerView1, b.playerView2, b.playerView3, b.playerView4, b.playerView5, b.playerView6)
        val addButtons = listOf(b.addButton1, b.addButton2, b.addButton3, b.addButton4, b.addButton5, b.addButton6)
        val fsButtons = listOf(b.fullscreenButton1, b.fullscreenButton2, b.fullscreenButton3, b.fullscreenButton4, b.fullscreenButton5, b.fullscreenButton6)
        // Tiles 1-2 / 3-4 fill the left two columns, 5-6 the right one: 2 views are side by side,
        // 4 views a 2x2 grid, 6 views a 3x2 grid.
        b.horizontalGuideline.setGuidelinePercent(if (viewCount == 2) 1f else 0.5f)
        b.leftGuideline.setGuidelinePercent(if (viewCount == 6) 1f / 3 else 0.5f)
        b.rightGuideline.setGuidelinePercent(if (viewCount == 6) 2f / 3 else 1f)
        for (i in 0 until 6) {
            if (i < viewCount) {
                addButtons[i].setOnClickListener(SourcePickerClickListener(this, i, 0))
                // Clicking a tile makes it the one that is heard.
                playerViews[i].setOnClickListener(SourcePickerClickListener(this, i, 1))
                fsButtons[i].setOnClickListener(FullscreenToggleListener(this, i))
            } else {
                playerViews[i].visibility = View.GONE
                addButtons[i].visibility = View.GONE
                fsButtons[i].visibility = View.GONE
            }
        }
        b.exitMultiviewButton.setOnClickListener(ActionClickListener(this, 0))
    }

    /**
     * Unmutes the player in slot and mutes all others.
     */
    fun setAudioFocus(slot: Int) {
        for (i in players.indices) {
            players[i]?.volume = if (i == slot) 1f else 0f
        }
    }

    override fun onDestroy() {
        // Every player is released when the screen closes.
        for (i in players.indices) {
            players[i]?.release()
            players[i] = null
        }
        super.onDestroy()
    }

    /**
     * Answers ClearKey key requests locally with the keys from the licence field; there is no
     * licence server.
     */
    class ClearKeyDrmCallback(private val keys: List<*>) : MediaDrmCallback {
        override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
            throw UnsupportedOperationException()
        }

        override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
            val jsonKeys = JSONArray()
            for (key in keys) {
                val (kid, k) = key as Pair<*, *>
                jsonKeys.put(
                    JSONObject().put("kty", "oct")
                        .put("k", toBase64Url(k.toString()))
                        .put("kid", toBase64Url(kid.toString()))
                )
            }
            return JSONObject().put("keys", jsonKeys).put("type", "temporary").toString().toByteArray()
        }
    }

    companion object {
        /**
         * Reads ClearKey keys as (kid, key) pairs from "kid:key" hex pairs (several split by ','),
         * a {"kid":"key"} JSON object or a {"keys":[{"kid":..,"k":..}]} JSON key set. Gives an
         * empty list when nothing parses, e.g. for a licence server URL.
         */
        @JvmStatic
        fun parseKeys(licence: String): List<Pair<String, String>> {
            val keys = ArrayList<Pair<String, String>>()
            val text = licence.trim()
            try {
                if (text.startsWith("{")) {
                    val json = JSONObject(text)
                    val keySet = json.optJSONArray("keys")
                    if (keySet != null) {
                        for (i in 0 until keySet.length()) {
                            val key = keySet.getJSONObject(i)
                            keys.add(Pair(key.getString("kid"), key.getString("k")))
                        }
                    } else {
                        json.keys().forEach { keys.add(Pair(it, json.getString(it))) }
                    }
                } else {
                    text.split(",").forEach {
                        val pair = it.trim().split(":")
                        if (pair.size == 2 && isHex(pair[0].trim()) && isHex(pair[1].trim())) {
                            keys.add(Pair(pair[0].trim(), pair[1].trim()))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return keys
        }

        private fun isHex(s: String) =
            s.isNotEmpty() && s.length % 2 == 0 && s.all { it in '0'..'9' || it.lowercaseChar() in 'a'..'f' }

        // Hex is turned into base64url without padding; a value already in base64 is only made
        // URL-safe.
        private fun toBase64Url(s: String): String {
            if (!isHex(s)) {
                return s.trimEnd('=').replace('+', '-').replace('/', '_')
            }
            val bytes = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
            return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
    }
}
