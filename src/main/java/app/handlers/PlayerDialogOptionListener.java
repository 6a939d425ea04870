package app.handlers;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import net.calmenex.tv.PlayerActivity;

/**
 * Mode 0 applies the selection with true and then dismisses the dialog. Every other mode restarts
 * playback with 0 and does not dismiss it here.
 */
public final class PlayerDialogOptionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PlayerActivity activity;

    public PlayerDialogOptionListener(PlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.applySelection(true);
                dialog.dismiss();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.restartPlayback(0);
                break;
            }
        }
    }
}
