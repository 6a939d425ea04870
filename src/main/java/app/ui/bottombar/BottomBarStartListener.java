/*
 * Animator listener bound to one BottomAppBar that overrides only onAnimationStart; the bar passed
 * to the constructor is kept in a final public field.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BottomBarStartListener extends AnimatorListenerAdapter {
    public final com.google.android.material.bottomappbar.BottomAppBar bottomBar;
    
    public BottomBarStartListener(com.google.android.material.bottomappbar.BottomAppBar bar) {
        bottomBar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        throw null;
    }
}
