package app.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import net.calmenex.tv.PlayerActivity;

/**
 * Shared click handler for the video and text tabs. Mode 0 puts the own tab first in selectTab's
 * video, audio, text order and other modes put it last; in both cases the own tab and container
 * are passed as the selected pair.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int mode;
    public final TextView tab;
    public final LinearLayout container;
    public final TextView firstOtherTab;
    public final TextView secondOtherTab;
    public final LinearLayout firstOtherContainer;
    public final LinearLayout secondOtherContainer;

    public TabClickListener(TextView tab, LinearLayout container, TextView firstOtherTab, TextView secondOtherTab,
            LinearLayout firstOtherContainer, LinearLayout secondOtherContainer, int mode) {
        this.mode = mode;
        this.tab = tab;
        this.container = container;
        this.firstOtherTab = firstOtherTab;
        this.secondOtherTab = secondOtherTab;
        this.firstOtherContainer = firstOtherContainer;
        this.secondOtherContainer = secondOtherContainer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Only the selected tab and container are null-checked. The others reach
                // selectTab unchecked.
                Intrinsics.checkNotNullExpressionValue(tab, "tabVideo");
                Intrinsics.checkNotNullExpressionValue(container, "containerVideo");
                PlayerActivity.selectTab(tab, firstOtherTab, secondOtherTab, container, firstOtherContainer, secondOtherContainer, tab, container);
                break;
            }
            default: {
                Intrinsics.checkNotNullExpressionValue(tab, "tabText");
                Intrinsics.checkNotNullExpressionValue(container, "containerText");
                PlayerActivity.selectTab(firstOtherTab, secondOtherTab, tab, firstOtherContainer, secondOtherContainer, container, tab, container);
                break;
            }
        }
    }
}
