/*
 * Keeps a track option's text on the orange background while it has focus or is selected, and on
 * dark gray otherwise.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import net.calmenex.tv.R;

public final class OptionFocusListener implements View.OnFocusChangeListener {
    public final TextView textView;
    public final MediaTrackOption option;

    public OptionFocusListener(TextView textView, MediaTrackOption option) {
        this.textView = textView;
        this.option = option;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Focused or selected options are highlighted.
        if (hasFocus) {
            this.textView.setBackgroundResource(R.drawable.rounded_block_orange);
        } else {
            // On focus loss the selected state decides, so a selected option stays orange after
            // focus moves away and an unselected one turns dark gray.
            this.textView.setBackgroundResource(this.option.isSelected() ? R.drawable.rounded_block_orange : R.drawable.rounded_block_dark_gray);
        }
    }
}
