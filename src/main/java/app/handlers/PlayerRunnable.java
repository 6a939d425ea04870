package app.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.PlayerInfoBinding;

import net.calmenex.tv.PlayerActivity;

public final class PlayerRunnable implements Runnable {
    public final int mode;
    public final PlayerActivity activity;

    public PlayerRunnable(PlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The info layout is hidden only while the controller is not visible. If the
                // controls are showing, it stays.
                if (!activity.controllerVisible) {
                    PlayerInfoBinding playerInfoBinding = activity.rootBinding;
                    if (playerInfoBinding != null) {
                        // INVISIBLE, so the layout keeps its space while hidden.
                        playerInfoBinding.layoutInfo.setVisibility(View.INVISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                        throw null;
                    }
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Clearing the flag makes the next back press count as the first one again.
                activity.backPressedOnce = false;
                break;
            }
        }
    }
}
