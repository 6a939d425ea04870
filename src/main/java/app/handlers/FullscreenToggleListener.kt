package app.handlers

import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import net.calmenex.tv.MultiViewActivity

/**
 * FullscreenToggleListener toggles fullscreen mode for a specific player slot.
 */
class FullscreenToggleListener(
    private val activity: MultiViewActivity,
    private val slotIndex: Int
) : View.OnClickListener {
    // The grid layout params of this slot's player, add and fullscreen button, kept while it is
    // fullscreen.
    private var gridParams: List<ConstraintLayout.LayoutParams>? = null

    /**
     * A null fullscreenSlot means multi-view. Otherwise it holds the slot shown fullscreen, and a
     * second click restores the grid.
     */
    override fun onClick(v: View?) {
        val b = activity.binding
        // Lists are indexed by slot, so viewCount must stay at 6 or below or indexing throws.
        val playerViews = listOf(b.playerView1, b.playerView2, b.playerView3, b.playerView4, b.playerView5, b.playerView6)
        val addButtons = listOf(b.addButton1, b.addButton2, b.addButton3, b.addButton4, b.addButton5, b.addButton6)
        val fsButtons = listOf(b.fullscreenButton1, b.fullscreenButton2, b.fullscreenButton3, b.fullscreenButton4, b.fullscreenButton5, b.fullscreenButton6)

        if (activity.fullscreenSlot == null) {
            activity.fullscreenSlot = slotIndex
            
            // Only the first viewCount slots are changed. Any later slots keep their current
            // state.
            for (i in 0 until activity.viewCount) {
                if (i != slotIndex) {
                    playerViews[i].visibility = View.GONE
                    addButtons[i].visibility = View.GONE
                    fsButtons[i].visibility = View.GONE
                } else {
                    gridParams = listOf(playerViews[i], addButtons[i], fsButtons[i])
                        .map { ConstraintLayout.LayoutParams(it.layoutParams as ConstraintLayout.LayoutParams) }
                    // Anchor the add button to the fullscreen button
                    addButtons[i].visibility = View.VISIBLE
                    (addButtons[i].layoutParams as ConstraintLayout.LayoutParams).apply {
                        // These constraints are replaced by the saved grid params after
                        // minimizing.
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                        endToStart = fsButtons[i].id
                        // LayoutParams margins are raw pixels, not dp, so the gap scales
                        // differently across screen densities.
                        topMargin = 16
                        marginEnd = 8
                    }.also { addButtons[i].layoutParams = it }
                    addButtons[i].bringToFront()

                    // Keep the fullscreen button visible so it can minimize again
                    fsButtons[i].visibility = View.VISIBLE
                    (fsButtons[i].layoutParams as ConstraintLayout.LayoutParams).apply {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        startToEnd = ConstraintLayout.LayoutParams.UNSET
                        topMargin = 16
                        marginEnd = 16
                    }.also { fsButtons[i].layoutParams = it }
                    fsButtons[i].bringToFront()

                    // A width and height of 0 tell ConstraintLayout to size the view from the
                    // constraints set below.
                    val params = playerViews[i].layoutParams as ConstraintLayout.LayoutParams
                    params.width = 0
                    params.height = 0
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    params.startToEnd = ConstraintLayout.LayoutParams.UNSET
                    params.endToStart = ConstraintLayout.LayoutParams.UNSET
                    playerViews[i].layoutParams = params
                    // The player is raised first and then both buttons, so the buttons draw on top
                    // of the enlarged player.
                    playerViews[i].bringToFront()
                    addButtons[i].bringToFront()
                    fsButtons[i].bringToFront()
                }
            }
            Toast.makeText(activity, "Layar Penuh (Tekan lagi untuk Minimize)", Toast.LENGTH_SHORT).show()
        } else {
            // Every slot up to viewCount is shown again, and this slot gets its grid params back.
            activity.fullscreenSlot = null
            gridParams?.let { saved ->
                listOf(playerViews[slotIndex], addButtons[slotIndex], fsButtons[slotIndex])
                    .forEachIndexed { n, view -> view.layoutParams = saved[n] }
            }
            // The raised tile would otherwise stay drawn over the exit button.
            b.exitMultiviewButton.bringToFront()
            
            for (i in 0 until activity.viewCount) {
                playerViews[i].visibility = View.VISIBLE
                addButtons[i].visibility = View.VISIBLE
                fsButtons[i].visibility = View.VISIBLE
            }
            Toast.makeText(activity, "Kembali ke Multi-View", Toast.LENGTH_SHORT).show()
        }
    }
}
