/*
 * Shows a full-screen translucent chooser with three buttons, for 2, 4 or 6 views. Each of these
 * buttons starts MultiViewActivity with its count, and a back button dismisses the dialog.
 * Starting the activity does not dismiss the dialog.
 */
package dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.databinding.ModeSelectBinding

import net.calmenex.tv.MultiViewActivity

class MultiViewDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme fills the screen, and touching outside the content cancels the dialog.
        return Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            .apply {
                setCanceledOnTouchOutside(true)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val multiViewDialogBinding =
            ModeSelectBinding.inflate(inflater, container, false)

        multiViewDialogBinding.mode2Button.setOnClickListener {
            openMultiView(2)
        }

        multiViewDialogBinding.mode4Button.setOnClickListener {
            openMultiView(4)
        }

        multiViewDialogBinding.mode6Button.setOnClickListener {
            openMultiView(6)
        }

        multiViewDialogBinding.modeBackButton.setOnClickListener {
            dismiss()
        }

        return multiViewDialogBinding.root
    }

    /**
     * The count reaches the activity as an Int extra under the key "view_count". In this class it
     * is only ever 2, 4 or 6.
     */
    private fun openMultiView(viewCount: Int) {
        val intent = Intent(requireContext(), MultiViewActivity::class.java).apply {
            putExtra("view_count", viewCount)
        }
        startActivity(intent)
    }
}
