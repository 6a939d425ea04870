/*
 * Runs the app under Robolectric against servers that Stubs serves from a data folder. It drives
 * the splash activation flow and the main screen, and prints what each screen shows instead of
 * asserting. Each test starts the servers itself, and tearDown stops them.
 */
package net.calmenex.tv

import android.Manifest
import android.view.KeyEvent
import net.calmenex.tv.extra.Preferences
import net.calmenex.tv.model.Playlist
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The README's start: runs the app in Robolectric, its host here, against the stand-in servers
 * of stubs/ on a data folder (-Ddata, default stubs/data), and prints what the screens show.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    private val data = System.getProperty("data", "stubs/data")

    @After
    fun tearDown() = Stubs.stop()

    /**
     * Prints a "== title" heading, then each line indented by three spaces.
     */
    private fun show(title: String, lines: List<String>) = println("== $title\n" + lines.joinToString("\n") { "   $it" })

    @Test
    fun splash() {
        Stubs.start(data)
        signApp()
        connectInternet()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("SplashActivity, intro playing=${activity.videoPlaying}", screenText(activity.binding.root))
        // Passes a null KeyEvent, so only the key code reaches onKeyDown.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null)
        show("after a key: the activation form", screenText(activity.binding.root))
        activity.binding.activateButton.performClick()
        // Clicking with an empty code raises only a toast.
        show("activate with no code: toast", listOf(ShadowToast.getTextOfLatestToast()))
        activity.binding.activationCodeInput.setText(System.getProperty("code", "KODE-UJI"))
        activity.binding.activateButton.performClick()
        // The popup appears asynchronously, so the test polls for it.
        waitUntil("popup") { ShadowDialog.getLatestDialog()?.isShowing == true }
        show("activate with a code: popup", screenText(ShadowDialog.getLatestDialog().window!!.decorView))
        val preferences = Preferences()
        var prefetched: String? = null
        // takePrefetchedContent clears what it returns, so the value is kept from the same call
        // that ends the wait; a second call would give null.
        waitUntil("prefetch") { Playlist.takePrefetchedContent()?.also { prefetched = it } != null }
        // Collapses whitespace so the cached JSON prints on one line.
        show("stored", listOf(
            "dataplJsonCache: " + preferences.dataplJsonCache.replace(Regex("\\s+"), " "),
            "source: " + preferences.playlistSourceCode + " " + preferences.playlistSourceUrl,
            "prefetched playlist: " + prefetched!!.lines().size + " lines"
        ))
    }

    @Test
    fun main() {
        Stubs.start(data)
        // Set before setup, because creating the activity starts the load.
        Preferences().playlistSourceUrl = System.getProperty("playlist", "http://playlist.test/live.m3u")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        loaded(activity)
        waitUntil("notes") { activity.binding.marqueeText.text.isNotBlank() }
        show("MainActivity", screenText(activity.binding.root))
        // The safe call skips the click when fewer than two categories are shown.
        activity.binding.sidebarCategories.getChildAt(1)?.performClick()
        loaded(activity)
        show("after picking the second category: the grid", grid(activity))
    }
}
