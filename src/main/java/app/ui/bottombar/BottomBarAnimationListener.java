/*
 * Animator listener tied to one BottomAppBar that clears the bar's field P when the animation
 * ends.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BottomBarAnimationListener extends AnimatorListenerAdapter {
    public final com.google.android.material.bottomappbar.BottomAppBar bottomBar;
    
    public BottomBarAnimationListener(com.google.android.material.bottomappbar.BottomAppBar bar) {
        bottomBar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        com.google.android.material.bottomappbar.BottomAppBar bar = bottomBar;
        // Animator calls onAnimationEnd after onAnimationCancel as well, so P is cleared whether
        // the animation finished or was cancelled.
        bar.P = null;
    }
}
