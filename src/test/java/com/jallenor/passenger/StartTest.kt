package com.jallenor.passenger

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        TestServer.start()
        TestServer.signPackage()
    }

    @Test
    fun newInstallShowsTheLoginFormAfterTheVersionCheck() {
        val activity = Robolectric.buildActivity(StartingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.splash).visibility)
        TestServer.waitFor { activity.findViewById<View>(R.id.llLogin).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.splash).visibility)
    }
}
