/*
 * Shared setup for the Robolectric tests. Stubs runs a StubServer on a data folder and points the
 * app at it through the calmenex.server system property. freshProcess clears static state that
 * outlives a test, and signApp and connectInternet make the package manager and connectivity look
 * like a device's. waitUntil polls the main looper for results that come from other threads.
 * Stubs.start has to run before an activity is built, and Stubs.stop after each test shuts the
 * server down.
 */
package net.calmenex.tv

import android.content.Context
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.pm.SigningInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import net.calmenex.tv.model.Playlist
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.StubServer
import java.nio.file.Paths
import java.time.Duration

/** Starts the stand-in servers of stubs/ on a data folder and points HttpClient at them. */
object Stubs {
    /**
     * At most one server runs at a time; start replaces it and stop clears it.
     */
    private var server: StubServer? = null

    fun start(data: String = "src/test/resources/data"): StubServer {
        // Stopping any earlier server first lets a test call start again with another folder.
        stop()
        freshProcess()
        return StubServer(Paths.get(data)).also {
            server = it
            // Set only after the server is up, so url() carries the port the system chose.
            System.setProperty("calmenex.server", it.url())
        }
    }

    fun stop() {
        // Does nothing when no server is running, so tearDown can always call stop.
        server?.stop()
        server = null
    }
}

/**
 * Each test gets a new Application, but static state lives on in the test JVM: the app's own, and
 * LocalBroadcastManager's instance with the receivers of earlier tests' activities. A new process
 * starts without them.
 */
fun freshProcess() {
    // With the singleton field cleared, the next getInstance builds a new manager with no
    // receivers left from earlier tests.
    ReflectionHelpers.setStaticField(LocalBroadcastManager::class.java, "mInstance", null)
    Playlist.cached = Playlist()
    Playlist.favorites = null
    // Called only to drain any prefetched content left from an earlier test; the result is
    // dropped.
    Playlist.takePrefetchedContent()
    PlayerActivity.launchPending = true
    PlayerActivity.inPictureInPicture = false
}

/** Gives the installed package a signing certificate, as a real device does. */
fun signApp() {
    val app = RuntimeEnvironment.getApplication()
    val signing = SigningInfo()
    shadowOf(signing).setSignatures(arrayOf(Signature("3082")))
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
}

/** Gives the active network internet access, as a connected device has. */
fun connectInternet() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/**
 * Runs the main looper until [done] holds; the stub answers on OkHttp's threads. The clock moves
 * on a little each round, as the player's own thread waits on it.
 */
fun waitUntil(what: String, done: () -> Boolean) {
    // Ten seconds of real time; after that, check fails with the name of what was awaited.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // Moves the looper's clock on by 10 ms and runs what falls due, then sleeps 20 ms of real
        // time so other threads can deliver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(20)
    }
}

/** The texts a screen shows, in layout order. */
fun screenText(view: View): List<String> = when {
    // Hidden views are skipped with everything under them; buttons count as TextViews, and blank
    // texts are dropped.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { screenText(view.getChildAt(it)) }
    else -> emptyList()
}
