package app.handlers;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import net.calmenex.tv.MainActivity;
import net.calmenex.tv.SplashActivity;

/**
 * Dialog button handler. The type decides which activity the held AppCompatActivity is cast to, so a
 * mismatched type throws ClassCastException.
 */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    // 0: main screen confirmation, anything else: leave the app from the splash screen.
    public final int type;
    public final AppCompatActivity activity;

    public ExitDialogClickListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0: {
                ((MainActivity) this.activity).finish();
                break;
            }
            default: {
                SplashActivity splashActivity = (SplashActivity) this.activity;
                splashActivity.finishAffinity();
                System.exit(0);
                // Runs only if System.exit returns, so this branch never falls through.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
        }
    }
}
