/*
 * Gives a view that gains focus a sky-blue rounded background and a 4% enlargement over 150 ms. On
 * focus loss it animates back to normal scale and restores the orange backgrounds only for the
 * activate button and the activation code field.
 */
package app.handlers;

import android.view.View;

import net.calmenex.tv.R;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            view.setBackgroundResource(R.drawable.rounded_block_sky_blue);
            view.animate().scaleX(1.04f).scaleY(1.04f).setDuration(150).start();
            return;
        }
        // Views with any other id keep the sky-blue background after losing focus; only their
        // scale is restored.
        int id = view.getId();
        if (id == R.id.btn_activate) {
            view.setBackgroundResource(R.drawable.rounded_block_orange);
        } else if (id == R.id.et_activation_code) {
            view.setBackgroundResource(R.drawable.rounded_block_orange_50);
        }
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
    }
}
