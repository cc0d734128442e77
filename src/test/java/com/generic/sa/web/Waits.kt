package com.generic.sa.web

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds (work posted from other threads included), at most 15 s. */
fun waitIdling(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    assertTrue(done())
}

/** Draws the activity's window once: Coil starts a load at the first draw, which Robolectric leaves to the test. */
fun drawOnce(activity: Activity) {
    val root = activity.window.decorView
    root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
}
