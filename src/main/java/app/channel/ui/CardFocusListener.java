/*
 * Focus listener for card views: a focused card gets an accent background and a 6% scale-up, and a
 * card losing focus gets a base background and normal scale back. The dark flag picks which base
 * color is used.
 */
package app.channel.ui;

import android.graphics.Color;
import android.view.View;

import androidx.cardview.widget.CardView;

public final class CardFocusListener implements View.OnFocusChangeListener {
    public final boolean dark;

    public CardFocusListener(boolean dark) {
        this.dark = dark;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int accentColor = android.graphics.Color.parseColor("#FF4081"); // A pinkish accent
        // Both colors are parsed on every focus change. The non-dark base is the same color with
        // an alpha prefix (#AARRGGBB form), so the card is partly see-through.
        int baseColor = android.graphics.Color.parseColor(dark ? "#121212" : "#80121212");

        // Views that are not CardViews still get the scale animation; only the background change
        // is skipped.
        if (hasFocus) {
            // Focused state
            if (view instanceof CardView) {
                ((CardView) view).setCardBackgroundColor(accentColor);
            }

            // Scale up for emphasis
            view.animate()
                    .scaleX(1.06f)
                    .scaleY(1.06f)
                    .setDuration(150)
                    .start();
        } else {
            // Unfocused state
            if (view instanceof CardView) {
                ((CardView) view).setCardBackgroundColor(baseColor);
            }

            // Reset scale
            view.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(150)
                    .start();
        }
    }
}
