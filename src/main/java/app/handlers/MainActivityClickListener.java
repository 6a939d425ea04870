package app.handlers;

import android.view.View;

import checks.NullChecks;

import dialog.SearchDialogFragment;

import net.calmenex.tv.MainActivity;

/**
 * Mode 0 finishes the activity and mode 1 opens the search dialog. Any other mode runs the menu
 * action.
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
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                NullChecks.checkParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 1: {
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                NullChecks.checkParameter(activity, "this$0");
                // shows the search dialog through a committed fragment transaction
                androidx.fragment.app.m_2 dialog = new SearchDialogFragment();
                androidx.fragment.app.z_2 fm = activity.l();
                // getClass() throws NullPointerException if l() returned null, which stops the
                // code before a transaction is built on it.
                fm.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
                dialog.q = false;
                dialog.r = true;
                transaction.e(0, dialog, null, 1);
                dialog.p = false;
                dialog.l = transaction.d(false);
                break;
            }
            default: {
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                NullChecks.checkParameter(activity, "this$0");
                activity.onMenuAction();
                break;
            }
        }
    }
}
