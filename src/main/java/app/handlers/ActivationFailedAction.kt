package app.handlers

import net.calmenex.tv.SplashActivity

/**
 * Called when the server refuses a typed activation code. Re-enables the form and shows the
 * server's reason in the status popup.
 */
internal class ActivationFailedAction(
    private val activity: SplashActivity,
) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.binding.activateButton.isEnabled = true
        activity.binding.statusText.text = ""
        StatusPopupRunnable(0, message, activity).run()
    }
}
