package app.handlers;

import android.media.MediaPlayer;

public final class IntroCompletionListener implements MediaPlayer.OnCompletionListener {
    public final z3.a_2 finishIntro;

    public IntroCompletionListener(FinishIntroAction finishIntro) {
        this.finishIntro = finishIntro;
    }

    /**
     * Ends the intro when playback completes normally.
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        z3.a_2 finishIntro = this.finishIntro;
        finishIntro.k();
    }
}
