package app.handlers;

import android.view.View;

import androidx.media3.common.Player;

import kotlin.jvm.internal.Intrinsics;

import net.calmenex.tv.PlayerActivity;

/**
 * Mode 0 shows the controls, 1 finishes the activity, 2 seeks back and 3 pauses. Any other mode
 * restarts playback with 0.
 */
public final class PlayerControlClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayerActivity activity;

    public PlayerControlClickListener(PlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showControls();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The player field may be null. In that case the click is ignored rather than
                // throwing.
                Player player = activity.player;
                if (player != null) {
                    // Media3 seekBack moves by the player's own seek-back increment, not by an
                    // amount chosen here.
                    player.seekBack();
                }
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Player player = activity.player;
                if (player != null) {
                    player.pause();
                }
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
