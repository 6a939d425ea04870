/*
 * Runs the supplied finish callback when the intro MediaPlayer reaches the end of playback, the
 * same callback the error listener uses.
 */
package app.handlers;

import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntroCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Function0<Unit> finishIntro;

    public IntroCompletionListener(Function0<Unit> finishIntro) {
        this.finishIntro = finishIntro;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        finishIntro.invoke();
    }
}
