package dialog

import android.view.View

import net.calmenex.tv.MainActivity
import net.calmenex.tv.R

/**
 * The user-profile block is sky blue while focused and turns back to orange, as the home button
 * beside it does.
 */
class UserProfileFocusListener(private val activity: MainActivity, private val mode: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        activity.binding.userProfileLayout.setBackgroundResource(
            if (hasFocus) R.drawable.rounded_block_sky_blue else R.drawable.rounded_block_orange_50
        )
    }
}
