package app.handlers

import net.calmenex.tv.SplashActivity

/**
 * Called when the activation request fails on the network. Re-enables the form and shows the
 * retry popup.
 */
internal class ActivationErrorAction(
    private val activity: SplashActivity,
) : (String) -> Unit {
    override fun invoke(error: String) {
        activity.binding.activateButton.isEnabled = true
        activity.binding.statusText.text = ""
        StatusPopupRunnable(1, "Gagal terhubung ke server.\nPeriksa koneksi internet Anda lalu coba lagi.", activity).run()
    }
}
