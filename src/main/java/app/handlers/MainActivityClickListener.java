package app.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import dialog.SearchDialogFragment;

import net.calmenex.tv.MainActivity;

/**
 * Mode 0 finishes the activity and mode 1 opens the search dialog. Any other mode opens the
 * settings dialog.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // shows the search dialog through a committed fragment transaction
                new SearchDialogFragment().show(activity.getSupportFragmentManager(), null);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showSettingsDialog();
                break;
            }
        }
    }
}
