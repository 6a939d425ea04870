package app.handlers

import android.view.View
import android.widget.Toast

import net.calmenex.tv.SplashActivity

/**
 * Called after a successful activation.  Persists the key, resets the
 * activation UI, and opens the main screen.
 */
internal class ActivationSuccessAction(
    private val activity: SplashActivity,
    private val key: String,
) : (String) -> Unit {
    override fun invoke(playlistUrl: String) {
        // The activation UI is reset before it is hidden.
        activity.binding.activateButton.isEnabled = true
        activity.binding.statusText.text = ""
        // The key and skipActivation are set before openMainScreen, so both are already in place
        // when the main screen opens.
        activity.preferences.activationKey = key
        activity.skipActivation = true
        activity.binding.activationLayout.visibility = View.GONE
        Toast.makeText(activity.applicationContext, "Aktivasi Berhasil!", Toast.LENGTH_SHORT).show()
        activity.openMainScreen()
    }
}
