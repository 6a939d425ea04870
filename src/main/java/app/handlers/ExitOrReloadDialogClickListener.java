package app.handlers;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import net.calmenex.tv.MainActivity;
import net.calmenex.tv.SplashActivity;

/**
 * Types 0 and 1 behave the same and need a SplashActivity. Any other type needs a MainActivity and
 * only reloads the playlist.
 */
public final class ExitOrReloadDialogClickListener implements DialogInterface.OnClickListener {
    // 0 and 1: leave the app from the splash screen, anything else: reload the main playlist.
    public final int type;
    public final AppCompatActivity activity;

    public ExitOrReloadDialogClickListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0: {
                SplashActivity splashActivity = (SplashActivity) this.activity;
                splashActivity.finishAffinity();
                System.exit(0);
                // Runs only if System.exit returns, so this case never falls through to the next.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            case 1: {
                SplashActivity splashActivity = (SplashActivity) this.activity;
                splashActivity.finishAffinity();
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            default: {
                ((MainActivity) this.activity).refreshPlaylist();
                break;
            }
        }
    }
}
