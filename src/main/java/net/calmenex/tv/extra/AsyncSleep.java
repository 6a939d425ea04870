/*
 * Wraps a CountDownLatch so a thread can wait until others count it to zero; dispatchCountDown
 * counts down several times at once.
 */
package net.calmenex.tv.extra;

import java.util.concurrent.CountDownLatch;

/** A wait that other threads end by counting down its latch. */
public final class AsyncSleep {
    public final CountDownLatch latch;

    public AsyncSleep(int count) {
        latch = new CountDownLatch(count);
    }

    public static void dispatchCountDown(AsyncSleep sleep, int count) {
        for (int i = 0; i < count; i++) {
            sleep.latch.countDown();
        }
    }
}
