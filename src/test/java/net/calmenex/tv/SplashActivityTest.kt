/*
 * Exercises SplashActivity's start sequence under Robolectric: the sniffer-app check, the intro
 * video, the storage permission step, the source list and playlist prefetch from the stub server,
 * and activation against its refusing licence path. setUp signs the package and connects the
 * network before any activity exists. Each test then calls start, which runs the server on a
 * chosen data folder, may grant storage permission, and builds the activity to resumed. Answers
 * arriving off the main thread are awaited with waitUntil, and popups are read back from the
 * latest dialog's message view.
 */
package net.calmenex.tv

import android.Manifest
import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import net.calmenex.tv.extra.Preferences
import net.calmenex.tv.model.Playlist
import net.calmenex.tv.model.Source
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * A getter, so each test reads the Application that Robolectric made for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        signApp()
        connectInternet()
    }

    @After
    fun tearDown() = Stubs.stop()

    /**
     * The data folder decides what the server answers, and the splash subfolders give other source
     * lists and activation replies; permitted false leaves storage ungranted so the permission
     * request path runs.
     */
    private fun start(data: String = "src/test/resources/data", permitted: Boolean = true): SplashActivity {
        Stubs.start(data)
        // The grant must come before the activity is built, because the start checks run during
        // setup().
        if (permitted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    /** Skips the intro with a key and returns the text of the popup that the activation step shows. */
    private fun popupAfterIntro(activity: SplashActivity): String {
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null)
        return popup()
    }

    private fun popup(): String {
        // The answer arrives off the main thread, so the looper is polled until a dialog shows;
        // the !! fails the test if the popup has no message view.
        waitUntil("popup") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_popup_message)!!.text.toString()
    }

    @Test
    fun startPassesTheChecksAndPlaysTheIntro() {
        val activity = start()
        // With a signed package, internet access and the permission granted, the checks pass and
        // the intro is playing right after setup.
        assertTrue(activity.videoPlaying)
        assertEquals(View.VISIBLE, activity.binding.introVideo.visibility)
    }

    @Test
    fun aSnifferAppStopsTheStart() {
        val sniffer = PackageInfo().apply {
            // Having a package of this name installed is enough to stop the start: the intro never
            // plays and a dialog shows instead.
            packageName = "com.guoshi.httpcanary"
            applicationInfo = ApplicationInfo().apply { packageName = "com.guoshi.httpcanary" }
        }
        shadowOf(app.packageManager).installPackage(sniffer)
        val activity = start()
        assertFalse(activity.videoPlaying)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun sourceListIsCachedChosenAndPrefetched() {
        val preferences = Preferences()
        // An old URL that differs from the one the source list chooses, so the saved sources
        // should be cleared.
        preferences.playlistSourceUrl = "http://playlist.test/old.m3u"
        preferences.sources = listOf(Source("/sdcard/a.m3u", true))
        start()
        // The source is chosen asynchronously from the served list; "LIVE" is the code chosen with
        // the default data folder.
        waitUntil("source choice") { preferences.playlistSourceCode == "LIVE" }
        assertTrue(preferences.dataplJsonCache.contains("TV Nasional"))
        assertEquals("http://playlist.test/live.m3u", preferences.playlistSourceUrl)
        // A new source URL clears the saved sources.
        assertNull(preferences.sources)
        var prefetched: String? = null
        // takePrefetchedContent is polled until it gives a non-null value, which is kept in
        // prefetched on that same round.
        waitUntil("prefetch") { Playlist.takePrefetchedContent()?.also { prefetched = it } != null }
        assertTrue(prefetched!!.contains("Kabar Pagi"))
    }

    @Test
    fun withoutSortnOneTheFirstSourceIsChosenAndTheSameUrlKeepsTheSources() {
        val preferences = Preferences()
        // The same URL as the source chosen from the nosortn data, so the one saved source must be
        // kept.
        preferences.playlistSourceUrl = "http://playlist.test/series.m3u"
        preferences.sources = listOf(Source("/sdcard/a.m3u", true))
        start("src/test/resources/data/splash/nosortn")
        waitUntil("source choice") { preferences.playlistSourceCode == "SERIES" }
        assertEquals(1, preferences.sources!!.size)
    }

    @Test
    fun aKeyEndsTheIntroThenThePermissionStepThenTheActivationForm() {
        val activity = start(permitted = false)
        // Without the permission, ending the intro hides the video, shows the permission status
        // text and requests storage access.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null)
        assertEquals(View.GONE, activity.binding.introVideo.visibility)
        assertEquals(activity.getString(R.string.status_checking_permission), activity.binding.statusText.text.toString())
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // A denial brings the must-allow toast and still opens the activation form.
        activity.onRequestPermissionsResult(260621, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(activity.getString(R.string.must_allow_permissions), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.binding.activationLayout.visibility)
    }

    @Test
    fun introCompletionAndErrorEndItOnlyOnce() {
        val activity = start()
        // Completion ends the intro and shows the form; hiding the form by hand afterwards means a
        // second ending would show it again.
        shadowOf(activity.binding.introVideo).onCompletionListener.onCompletion(null)
        assertEquals(View.VISIBLE, activity.binding.activationLayout.visibility)
        activity.binding.activationLayout.visibility = View.GONE
        // An error after completion must not end the intro again, so the form stays hidden.
        shadowOf(activity.binding.introVideo).onErrorListener.onError(null, 0, 0)
        assertEquals(View.GONE, activity.binding.activationLayout.visibility)
    }

    @Test
    fun aTypedCodeIsRefusedWithTheServersReasonAndHint() {
        val activity = start()
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null)
        // An empty field is refused with a toast before any request is made.
        activity.binding.activateButton.performClick()
        assertEquals("Kode tidak boleh kosong!", ShadowToast.getTextOfLatestToast())
        // The stub's default refusal has two lines; the popup shows only the reason line, then a
        // blank line and the hint the app adds for it.
        activity.binding.activationCodeInput.setText(" ABC123 ")
        activity.binding.activateButton.performClick()
        // The button stays disabled while the request is open and is enabled again once the
        // refusal arrives.
        assertFalse(activity.binding.activateButton.isEnabled)
        assertEquals(
            "Kode aktivasi tidak ditemukan\n\nPeriksa kembali kode aktivasi Anda (perhatikan huruf besar/kecil dan spasi).",
            popup()
        )
        assertTrue(activity.binding.activateButton.isEnabled)
        // A refusal must not start the next activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aNetworkFailureOffersARetryThatChecksActivationAgain() {
        val activity = start()
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null)
        // Stopping the server before the click makes the request fail to connect, which gives the
        // network-error popup.
        Stubs.stop()
        activity.binding.activationCodeInput.setText("ABC123")
        activity.binding.activateButton.performClick()
        assertTrue(popup().startsWith("Gagal terhubung ke server."))
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // In the network-error case the popup's exit button is labelled as a retry.
        val retry = dialog.findViewById<Button>(R.id.btn_popup_exit)!!
        assertEquals("COBA LAGI", retry.text.toString())
        // Retry closes the popup, and the activation form stays visible because the server is
        // still down.
        retry.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(View.VISIBLE, activity.binding.activationLayout.visibility)
    }

    @Test
    fun aStoredKeyIsVerifiedAgainAtStart() {
        // A stored key makes start check it with the server; the refusal served from the inactive
        // folder becomes this popup's text.
        Preferences().activationKey = "KODE-LAMA"
        val activity = start("src/test/resources/data/splash/inactive")
        assertEquals("KODE NONAKTIF", popupAfterIntro(activity))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun serverMessagesLoseTheirTagsAndGetTheirHint() {
        val messages = ArrayList<String>()
        for (data in listOf("device", "html")) {
            // start calls Stubs.start, which stops the earlier server first, so each round talks
            // only to its own folder.
            val activity = start("src/test/resources/data/splash/$data")
            // The success, refusal and network callbacks each add to messages; only the refusal
            // callback is expected to fire.
            activity.requestActivation("K", { messages.add("ok") }, { messages.add(it) }, { messages.add("network") })
            // The count runs across both folders: one message after device, two after html.
            waitUntil("answer") { messages.size == (if (data == "device") 1 else 2) }
        }
        // The html answer is reduced to a message with the HTTP status, without its markup; the
        // device answer gets the device-binding hint.
        assertEquals(
            listOf(
                "Kode terdaftar pada perangkat lain\n\nKode ini sudah dipakai di perangkat lain. Hubungi admin untuk melepas ikatan perangkat.",
                "Server menolak permintaan (HTTP 403)."
            ),
            messages
        )
    }
}
