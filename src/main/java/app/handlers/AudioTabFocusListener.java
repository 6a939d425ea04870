/*
 * On gaining focus, makes the audio tab the selected one among the player's video, audio and text
 * tabs, which PlayerTabClickListener also does on click. The listener only holds the six views,
 * and PlayerActivity.selectTab receives the tabs and containers in video, audio, text order, with
 * the audio pair repeated at the end.
 */
package app.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.calmenex.tv.PlayerActivity;

public final class AudioTabFocusListener implements View.OnFocusChangeListener {
    public final TextView tabAudio;
    public final LinearLayout containerAudio;
    public final TextView tabVideo;
    public final TextView tabText;
    public final LinearLayout containerVideo;
    public final LinearLayout containerText;

    public AudioTabFocusListener(TextView tabAudio, LinearLayout containerAudio, TextView tabVideo, TextView tabText, LinearLayout containerVideo, LinearLayout containerText) {
        this.tabAudio = tabAudio;
        this.containerAudio = containerAudio;
        this.tabVideo = tabVideo;
        this.tabText = tabText;
        this.containerVideo = containerVideo;
        this.containerText = containerText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus changes nothing, so the last focused tab stays selected.
        if (hasFocus) {
            PlayerActivity.selectTab(this.tabVideo, this.tabAudio, this.tabText, this.containerVideo, this.containerAudio, this.containerText, this.tabAudio, this.containerAudio);
        }
    }
}
