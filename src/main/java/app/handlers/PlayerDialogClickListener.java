package app.handlers;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import net.calmenex.tv.PlayerActivity;

/**
 * One listener class serves several dialog buttons, and mode picks the action, so callers must
 * pass the right value. Any mode other than 0 or 1 only finishes the activity.
 */
public final class PlayerDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PlayerActivity activity;

    public PlayerDialogClickListener(PlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.restartPlayback(0);
                // Dismissal comes after restartPlayback, so the dialog is still open while
                // playback restarts.
                dialog.dismiss();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                activity.finish();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
        }
    }
}
