/*
 * Focus listener that plays a zoom-in animation when a view gains focus and a zoom-back animation
 * when it loses focus. Each animation is loaded from the app context on every change.
 */
package app.channel.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import net.calmenex.tv.App;
import net.calmenex.tv.R;

public final class ZoomFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Animation scaleAnim;
        if (hasFocus) {
            scaleAnim = AnimationUtils.loadAnimation(App.AppUtils.getAppContext(), R.anim.zoom_120);
            if (view != null) {
                view.startAnimation(scaleAnim);
            }

        } else {
            scaleAnim = AnimationUtils.loadAnimation(App.AppUtils.getAppContext(), R.anim.zoom_100);
            if (view != null) {
                view.startAnimation(scaleAnim);
            }
        }
        // Fill-after keeps the view at the final scale once the animation ends. A null view still
        // loads an animation but plays nothing.
        scaleAnim.setFillAfter(true);
    }
}
