package dialog

import android.view.View

import app.databinding.SettingsDialogBinding

import net.calmenex.tv.R

/**
 * Mode 0 colours the cancel button and mode 1 the update button: orange while focused, dark gray
 * otherwise.
 */
class FocusListener(private val binding: SettingsDialogBinding, private val mode: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val button = if (mode == 0) binding.cancelButton else binding.updateApkButton
        button.setBackgroundResource(if (hasFocus) R.drawable.rounded_block_orange else R.drawable.rounded_block_dark_gray)
    }
}
