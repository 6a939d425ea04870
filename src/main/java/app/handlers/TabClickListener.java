package app.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import net.calmenex.tv.PlayerActivity;

/**
 * Fields are named by position, not by role. Mode 0 passes them to selectTab in A-B-C order and
 * other modes pass B-C-A, but in both cases tabA and containerA are passed as the selected pair.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int mode;
    public final TextView tabA;
    public final LinearLayout containerA;
    public final TextView tabB;
    public final TextView tabC;
    public final LinearLayout containerB;
    public final LinearLayout containerC;

    public TabClickListener(TextView tabA, LinearLayout containerA, TextView tabB, TextView tabC,
            LinearLayout containerB, LinearLayout containerC, int mode) {
        this.mode = mode;
        this.tabA = tabA;
        this.containerA = containerA;
        this.tabB = tabB;
        this.tabC = tabC;
        this.containerB = containerB;
        this.containerC = containerC;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Only the selected tab and container are null-checked. The others reach
                // selectTab unchecked.
                Intrinsics.checkNotNullExpressionValue(tabA, "tabVideo");
                Intrinsics.checkNotNullExpressionValue(containerA, "containerVideo");
                PlayerActivity.selectTab(tabA, tabB, tabC, containerA, containerB, containerC, tabA, containerA);
                break;
            }
            default: {
                Intrinsics.checkNotNullExpressionValue(tabA, "tabText");
                Intrinsics.checkNotNullExpressionValue(containerA, "containerText");
                PlayerActivity.selectTab(tabB, tabC, tabA, containerB, containerC, containerA, tabA, containerA);
                break;
            }
        }
    }
}
