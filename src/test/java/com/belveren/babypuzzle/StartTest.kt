/*
 * Starts the app the way the launcher does. It asks the package manager for the one launcher
 * activity and builds it from that intent. It then lets the main looper run until the menu is
 * started and builds the menu from the intent that was recorded. Native graphics make drawing
 * produce real pixels, so each screen is saved as a PNG; 960x540 dp at xhdpi is 1920x1080 px.
 */
package com.belveren.babypuzzle

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** The app's start as Android does it: the launcher intent, the splash, then the menu. Saves a PNG of each screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class StartTest {

    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        // The bitmap takes the decor view's size in pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality of 100 has no effect; the files go to target under the
        // working directory.
        FileOutputStream(File("target", "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun launcherShowsSplashThenMenu() {
        val app = RuntimeEnvironment.getApplication() as MainTTSApplication
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single fails unless exactly one activity handles the launcher intent.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        val splash = Robolectric.buildActivity(Class.forName(launcher) as Class<out Activity>, launch).setup().get()
        assertTrue(splash is SplashActivity)
        save(splash, "splash")

        // 5.1 s of main-looper time lets the splash's delayed start of the menu run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BabyMainActivityMenu::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        val menu = Robolectric.buildActivity(BabyMainActivityMenu::class.java, next).setup().get()
        save(menu, "menu")
    }
}
