/*
 * On click, stops and frees the splash activity's media player, closes the dialog, and ends the
 * app's tasks and process.
 */
package app.handlers;

import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import net.calmenex.tv.SplashActivity;

public final class ExitClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final AlertDialog dialog;

    public ExitClickListener(AlertDialog dialog, SplashActivity activity) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any exception during player cleanup is swallowed so that the exit below still runs.
        try {
            MediaPlayer player = this.activity.mediaPlayer;
            if (player != null) {
                player.stop();
            }
            MediaPlayer playerToRelease = this.activity.mediaPlayer;
            if (playerToRelease != null) {
                playerToRelease.release();
            }
            // Clearing the field leaves no reference to the released player.
            this.activity.mediaPlayer = null;
        } catch (Exception ignored) {
        }
        this.dialog.dismiss();
        this.activity.finishAffinity();
        // finishAffinity closes the activities in this task, and System.exit then ends the
        // process.
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
