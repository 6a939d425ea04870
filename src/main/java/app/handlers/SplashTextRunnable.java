/*
 * Carries out one of two jobs chosen by mode. Mode 0 casts the target to SplashActivity and sets
 * its status text from value, which setText(int) treats as a string resource id. Any other mode
 * passes value to the AsyncSleep target's countdown dispatch.
 */
package app.handlers;

import net.calmenex.tv.SplashActivity;
import net.calmenex.tv.extra.AsyncSleep;

public final class SplashTextRunnable implements Runnable {
    public final int mode;
    /**
     * Holds a SplashActivity in mode 0 and an AsyncSleep in any other mode; the wrong type makes
     * the cast in run throw.
     */
    public final Object target;
    public final int value;

    public SplashTextRunnable(int value, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.binding.statusText.setText(value);
                return;
            }
            default:
                AsyncSleep.dispatchCountDown((AsyncSleep) target, value);
                return;
        }
    }
}
