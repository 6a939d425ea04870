/*
 * Selects the audio tab among the player's video, audio and text tabs when it is clicked, doing on
 * click what AudioTabFocusListener does on focus.
 */
package app.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.calmenex.tv.PlayerActivity;

public final class PlayerTabClickListener implements View.OnClickListener {
    public final TextView tabAudio;
    public final LinearLayout containerAudio;
    public final TextView tabVideo;
    public final TextView tabText;
    public final LinearLayout containerVideo;
    public final LinearLayout containerText;

    /**
     * The arguments come as the audio pair first, then the video tab, text tab, video container
     * and text container. onClick reorders them to video, audio, text and repeats the audio pair
     * at the end.
     */
    public PlayerTabClickListener(TextView tabAudio, LinearLayout containerAudio, TextView tabVideo, TextView tabText, LinearLayout containerVideo, LinearLayout containerText) {
        this.tabAudio = tabAudio;
        this.containerAudio = containerAudio;
        this.tabVideo = tabVideo;
        this.tabText = tabText;
        this.containerVideo = containerVideo;
        this.containerText = containerText;
    }

    @Override
    public final void onClick(View view) {
        // Selects the audio tab and shows its container.
        PlayerActivity.selectTab(this.tabVideo, this.tabAudio, this.tabText, this.containerVideo, this.containerAudio, this.containerText, this.tabAudio, this.containerAudio);
    }
}
