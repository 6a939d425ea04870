/*
 * Runs the supplied finish callback when the intro MediaPlayer reports an error. Returning true
 * marks the error as handled, so MediaPlayer does not also call its completion listener.
 */
package app.handlers;

import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntroErrorListener implements MediaPlayer.OnErrorListener {
    public final Function0<Unit> finishIntro;

    public IntroErrorListener(Function0<Unit> finishIntro) {
        this.finishIntro = finishIntro;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        finishIntro.invoke();
        return true;
    }
}
