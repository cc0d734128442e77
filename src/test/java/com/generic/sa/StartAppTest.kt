package com.generic.sa

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.WindowManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command: App, then the launcher activity named in the manifest, against the
 * stand-in server; what the screen shows is saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun startsAndSavesTheScreen() {
        TestServer().use { startAndSave() }
    }

    private fun startAndSave() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The resources resolve by R.java's fixed ids.
        assertEquals("游戏盒子", app.getString(R.string.app_name))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            repeat(20) { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) }
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                root.draw(canvas)
                // A showing dialog is drawn on top, over the dim its window asks for.
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.let { w ->
                    if (w.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                        canvas.drawColor(Color.argb((w.attributes.dimAmount * 255).toInt(), 0, 0, 0))
                    w.decorView.draw(canvas)
                }
                val file = File("target/screen.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                assertTrue(file.length() > 0)
            }
        }
    }
}
