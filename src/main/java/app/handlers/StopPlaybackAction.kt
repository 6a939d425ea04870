package app.handlers

import android.view.View

import net.calmenex.tv.SplashActivity

/**
 * Stops the intro video, hides it and continues with the storage-permission step.
 */
internal class StopPlaybackAction(
    private val activity: SplashActivity,
) : () -> Unit {
    override fun invoke() {
        // The flag makes this run once, so later calls cannot repeat checkStoragePermission.
        if (activity.videoPlaying) {
            activity.videoPlaying = false
            // A failing stopPlayback is ignored so hiding and the permission step still happen.
            try { activity.binding.introVideo.stopPlayback() } catch (_: Exception) {}
            activity.binding.introVideo.visibility = View.GONE
            activity.checkStoragePermission()
        }
    }
}
