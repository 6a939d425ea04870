/*
 * Shows a status popup over the splash screen after revealing the shimmer and hiding the
 * activation form. Both modes inflate the same popup layout, center the message, make the dialog
 * non-cancelable and give its window a transparent background so the layout's own shape shows.
 * Mode 0 first swaps the activity's shared MediaPlayer for a sound clip and wires the button to
 * ExitClickListener. Other modes relabel the button and wire it to DismissClickListener.
 */
package app.handlers;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import net.calmenex.tv.R;
import net.calmenex.tv.SplashActivity;

/**
 * Mode 0 shows the inactive-code popup with a sound; other modes show an error popup with a retry button.
 */
public final class StatusPopupRunnable implements Runnable {
    /**
     * 0 selects the sound-and-exit popup; any other value selects the retry popup.
     */
    public final int mode;
    public final SplashActivity activity;
    public final String message;

    public StatusPopupRunnable(int mode, String message, SplashActivity activity) {
        this.mode = mode;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The shimmer shows and the activation form hides behind the popup.
                activity.binding.splashShimmer.setVisibility(View.VISIBLE);
                activity.binding.activationLayout.setVisibility(View.GONE);
                try {
                    // The earlier player is released before the new one replaces it in the shared
                    // activity field, so two clips are never kept at once through this field.
                    MediaPlayer mediaPlayer = activity.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    // MediaPlayer.create returns null when the clip cannot be prepared, hence the
                    // null check. Any exception here is only logged, and the popup is still shown.
                    MediaPlayer newPlayer = MediaPlayer.create(activity, R.raw.code_not_active);
                    activity.mediaPlayer = newPlayer;
                    if (newPlayer != null) {
                        newPlayer.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                View popupView = activity.getLayoutInflater().inflate(R.layout.dialog_status_popup, null);
                TextView textView = popupView.findViewById(R.id.tv_popup_message);
                Button button = popupView.findViewById(R.id.btn_popup_exit);
                textView.setText(message);
                textView.setGravity(Gravity.CENTER);
                // Because the dialog is not cancelable, back presses and taps outside do not close
                // it, which leaves closing to the button's listener.
                AlertDialog dialog = new AlertDialog.Builder(activity).setView(popupView).setCancelable(false).create();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                button.setOnClickListener(new ExitClickListener(dialog, activity));
                dialog.show();
                return;
            }
            default: {
                activity.binding.splashShimmer.setVisibility(View.VISIBLE);
                activity.binding.activationLayout.setVisibility(View.GONE);
                View popupView = activity.getLayoutInflater().inflate(R.layout.dialog_status_popup, null);
                TextView textView = popupView.findViewById(R.id.tv_popup_message);
                Button button = popupView.findViewById(R.id.btn_popup_exit);
                textView.setText(message);
                textView.setGravity(Gravity.CENTER);
                // Only this mode relabels the button; mode 0 keeps the text from the layout.
                button.setText("COBA LAGI");
                AlertDialog dialog = new AlertDialog.Builder(activity).setView(popupView).setCancelable(false).create();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                button.setOnClickListener(new DismissClickListener(dialog, activity));
                dialog.show();
                return;
            }
        }
    }
}
