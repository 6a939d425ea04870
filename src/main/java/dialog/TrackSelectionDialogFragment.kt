package dialog

import android.app.Dialog

import androidx.fragment.app.m_2

import f.p_2

import net.calmenex.tv.R

class TrackSelectionDialogFragment: m_2() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun c(): Dialog {
        // The dialog gets its title here, before it is returned for display.
        return p_2(activity, R.style.TrackSelectionDialogThemeOverlay).apply {
            setTitle(R.string.track_selection_title)
        }
    }
}
