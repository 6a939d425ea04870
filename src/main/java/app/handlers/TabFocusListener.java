/*
 * One focus listener serves both the video and the text tab of the player, with type picking
 * which. On gaining focus it calls PlayerActivity.selectTab with the tabs and containers in video,
 * audio, text order. In both branches tab and container are passed again as the last pair, so the
 * focused tab is the one selected.
 */
package app.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.calmenex.tv.PlayerActivity;

public final class TabFocusListener implements View.OnFocusChangeListener {
    // 0: the video tab, anything else: the text tab.
    public final int type;
    public final TextView tab;
    public final LinearLayout container;
    /**
     * Which tabs these are depends on type, going by the order each branch passes them in: for 0
     * the audio then text tabs, otherwise the video then audio tabs.
     */
    public final TextView firstOtherTab;
    public final TextView secondOtherTab;
    public final LinearLayout firstOtherContainer;
    public final LinearLayout secondOtherContainer;

    public TabFocusListener(TextView tab, LinearLayout container, TextView firstOtherTab, TextView secondOtherTab, LinearLayout firstOtherContainer, LinearLayout secondOtherContainer, int type) {
        this.type = type;
        this.tab = tab;
        this.container = container;
        this.firstOtherTab = firstOtherTab;
        this.secondOtherTab = secondOtherTab;
        this.firstOtherContainer = firstOtherContainer;
        this.secondOtherContainer = secondOtherContainer;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0: {
                if (hasFocus) {
                    PlayerActivity.selectTab(this.tab, this.firstOtherTab, this.secondOtherTab, this.container, this.firstOtherContainer, this.secondOtherContainer, this.tab, this.container);
                }
                break;
            }
            default: {
                // Losing focus does nothing for either type.
                if (hasFocus) {
                    PlayerActivity.selectTab(this.firstOtherTab, this.secondOtherTab, this.tab, this.firstOtherContainer, this.secondOtherContainer, this.container, this.tab, this.container);
                }
                break;
            }
        }
    }
}
