/*
 * Focus listener for two kinds of view, chosen by the type code. Quick channel rows have their
 * highlight delegated to the adapter, and their layout scales to 105%. Option cards for the grid
 * row count get a background that reflects both focus and the saved preference.
 */
package app.channel.ui;

import android.view.View;
import android.widget.LinearLayout;

import net.calmenex.tv.R;
import net.calmenex.tv.extra.Preferences;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final Object holder;
    public final int position;
    public final int type;
    public final Object target;

    public ItemFocusListener(Object holder, int position, int type, Object target) {
        this.type = type;
        this.holder = holder;
        this.position = position;
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Holder and target are untyped, so type must match what was passed: 0 expects a channel
        // view holder and a QuickChannelAdapter, and any other value expects a LinearLayout and
        // Preferences.
        switch (type) {
            case 0: // QuickChannelAdapter
                var holder = (QuickChannelAdapter.QuickChannelViewHolder) this.holder;
                var adapter = (QuickChannelAdapter) this.target;

                QuickChannelAdapter.updateHighlight(position, adapter, holder, hasFocus);
                View itemLayout = holder.getItemLayout();
                if (hasFocus) {
                    itemLayout.animate().scaleX(1.05f).scaleY(1.05f).setDuration(120).start();
                } else {
                    itemLayout.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120).start();
                }

                break;
            default: // grid rows option card
                var card = (LinearLayout) this.holder;
                var preference = (Preferences) this.target;
                if (hasFocus) {
                    card.setBackgroundResource(R.drawable.rounded_block_sky_blue);
                } else if (position == preference.getGridRows()) {
                    card.setBackgroundResource(R.drawable.rounded_block_pink_outline);
                } else {
                    card.setBackgroundResource(R.drawable.rounded_block_dark_gray);
                }
                break;
        }
    }
}
