/*
 * On click, closes the held dialog and then has the splash activity check activation again.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import net.calmenex.tv.SplashActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SplashActivity activity;

    public DismissClickListener(AlertDialog dialog, SplashActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Dismissal comes first, so the dialog is closed even if checkActivation throws.
        this.dialog.dismiss();
        this.activity.checkActivation();
    }
}
