/*
 * Key listener that sends D-pad down presses from the attached view to the player controls found
 * in the same root view. It prefers the visible seek bar and falls back to the play button.
 */
package app.channel.ui;

import android.view.KeyEvent;
import android.view.View;

import net.calmenex.tv.R;

public final class KeyNavigationListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Try to focus the progress bar (exo_progress)
            View playButton = v.getRootView().findViewById(R.id.exo_play);
            View progressBar = v.getRootView().findViewById(R.id.exo_progress);

            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                progressBar.requestFocus();
            } else if (playButton != null){
                playButton.requestFocus();
            }

            // The press is consumed even when neither control was found, so default focus movement
            // never happens. Key-up events and all other keys return false.
            return true; // consume the event

        }
        return false;
    }
}
