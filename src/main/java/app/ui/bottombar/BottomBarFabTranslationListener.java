/*
 * Callback of type FloatingActionButton.a_2, bound to a BottomAppBar and an index. When a is
 * called with a button, it moves the button horizontally and then calls k on it.
 */
package app.ui.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomBarFabTranslationListener extends FloatingActionButton.a_2 {
    public final com.google.android.material.bottomappbar.BottomAppBar bottomBar;
    public final int translationIndex;

    public BottomBarFabTranslationListener(com.google.android.material.bottomappbar.BottomAppBar bar, int i) {
        bottomBar = bar;
        translationIndex = i;
    }

    @Override
    public final void a(FloatingActionButton fab) {
        // The offset is the value t returns for the index given at construction.
        fab.setTranslationX(bottomBar.t(translationIndex));
        // Passes k a fresh a_2 callback together with true.
        fab.k(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                int ignored = BottomAppBar.a0;
            }
        }, true);
    }
}
