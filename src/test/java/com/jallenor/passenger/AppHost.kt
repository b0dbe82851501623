package com.jallenor.passenger

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The host for the README's start command (not a test): starts the replacement server, gives the
 * package a signing certificate as a device does, launches StartingActivity, waits for its server
 * calls and prints the texts of the visible views.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    @Test
    fun launch() {
        println("booking server: " + TestServer.start())
        // Done before launch, so start-up code that reads the package's signatures finds one.
        TestServer.signPackage()
        val activity = Robolectric.buildActivity(StartingActivity::class.java).setup().get()
        // Done when the splash is hidden or the activity finishes to go on to another screen.
        TestServer.waitFor { activity.findViewById<View>(R.id.splash).visibility != View.VISIBLE || activity.isFinishing }
        println("== " + activity.javaClass.simpleName)
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown) return
        if (view is TextView && (view.text.isNotBlank() || view.hint?.isNotBlank() == true)) {
            // An empty field prints its hint in brackets instead.
            println(view.text.ifBlank { "[" + view.hint + "]" })
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
