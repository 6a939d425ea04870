package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.MainBindingBase;

import net.calmenex.tv.MainActivity;

/**
 * Runnable whose mode picks one of three main-screen jobs. Any mode other than 0 or 1 refreshes
 * the playlist.
 */
public final class MainActivityTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Once the flag is cleared, a later back press is no longer treated as pending.
                activity.backPressPending = false;
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The task can run after the activity has started finishing or was destroyed.
                // Focus is requested only while it is still alive.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    MainBindingBase binding = activity.binding;
                    if (binding != null) {
                        binding.homeButton.requestFocus();
                    } else {
                        // The throw null ends this branch even if throwUninitialized were to
                        // return normally.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.refreshPlaylist();
                break;
            }
        }
    }
}
