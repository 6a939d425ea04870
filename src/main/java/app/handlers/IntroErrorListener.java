package app.handlers;

import android.media.MediaPlayer;

public final class IntroErrorListener implements MediaPlayer.OnErrorListener {
    public final z3.a_2 finishIntro;

    public IntroErrorListener(FinishIntroAction finishIntro) {
        this.finishIntro = finishIntro;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        z3.a_2 finishIntro = this.finishIntro;
        finishIntro.k();
        return true;
    }
}
