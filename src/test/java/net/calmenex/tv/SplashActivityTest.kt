package net.calmenex.tv

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun setUp() {
        Stubs.start()
        signApp()
    }

    @After
    fun tearDown() = Stubs.stop()

    @Test
    fun startPassesTheChecksAndPlaysTheIntro() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(activity.videoPlaying)
        assertEquals(View.VISIBLE, activity.binding.introVideo.visibility)
    }
}
