package app.handlers

import android.widget.Toast

import net.calmenex.tv.MultiViewActivity

/**
 * Shows why a multi-view playlist load failed. errorId is 9 for a network failure and 10 for a
 * read or parse error; both show the same toast.
 */
class PlaylistErrorRunnable(
    private val errorId: Int,
    private val activity: MultiViewActivity,
    private val error: Exception,
) : Runnable {
    override fun run() {
        Toast.makeText(activity, "Gagal memuat playlist: " + error.message, Toast.LENGTH_SHORT).show()
    }
}
