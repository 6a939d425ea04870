/*
 * Animator listener tied to one BottomAppBar that sets the bar's field Q to null when the
 * animation ends, leaving the start callback empty.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BottomBarSecondaryAnimationListener extends AnimatorListenerAdapter {
    public final com.google.android.material.bottomappbar.BottomAppBar bottomBar;
    
    public BottomBarSecondaryAnimationListener(com.google.android.material.bottomappbar.BottomAppBar bar) {
        bottomBar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        com.google.android.material.bottomappbar.BottomAppBar bar = this.bottomBar;
        // Also runs after a cancel, since Animator calls onAnimationEnd in both cases.
        bar.Q = null;
    }
}
