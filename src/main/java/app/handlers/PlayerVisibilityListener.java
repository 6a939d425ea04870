/*
 * Mirrors the player controller's visibility into the activity. It records whether the controls
 * are visible, shows or hides the overlay to match, and refreshes the info panel with current data
 * whenever the controls appear.
 */
package app.handlers;

import android.view.View;

import androidx.media3.ui.PlayerView;

import net.calmenex.tv.PlayerActivity;

public final class PlayerVisibilityListener implements PlayerView.ControllerVisibilityListener {
    public final PlayerActivity activity;

    public PlayerVisibilityListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        boolean visible = visibility == View.VISIBLE;
        activity.controllerVisible = visible;
        activity.toggleOverlay(visible);
        if (activity.controllerVisible) {
            activity.refreshInfo(activity.currentInfo());
        }
    }
}
