/*
 * Animator listener that acts only when an animation ends without being cancelled. It first
 * applies a menu pending in the bar's field U, then calls the bar's v with the menu view, the id,
 * the show flag and whether a menu was pending.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BottomBarMenuReplaceListener extends AnimatorListenerAdapter {
    public final com.google.android.material.bottomappbar.BottomAppBar bottomBar;
    public final androidx.appcompat.widget.ActionMenuView menuView;
    public final int menuId;
    public final boolean shouldShow;
    public boolean cancelled;

    public BottomBarMenuReplaceListener(com.google.android.material.bottomappbar.BottomAppBar bar, androidx.appcompat.widget.ActionMenuView view, int id, boolean show) {
        bottomBar = bar;
        menuView = view;
        menuId = id;
        shouldShow = show;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // onAnimationEnd also runs after a cancel, so this flag is what stops the end work for
        // cancelled animations.
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            int pendingMenu = bottomBar.U;
            // Taken before U is reset, so v still learns that a value was pending. For example, U
            // of 5 gives hadMenu true, U becomes 0, k receives 5 and v gets true.
            boolean hadMenu = (pendingMenu != 0);
            androidx.appcompat.widget.ActionMenuView view = menuView;
            // A pending menu is applied only once the animation has finished
            if (pendingMenu != 0) {
                // U is reset first; clear then empties the existing menu before k is called with
                // the saved value.
                bottomBar.U = 0;
                bottomBar.getMenu().clear();
                bottomBar.k(pendingMenu);
            }
            bottomBar.v(view, menuId, shouldShow, hadMenu);
        }
    }
}
