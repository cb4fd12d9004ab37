package com.obvovex.face.swap

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn -B test -Dtest=AppStart`): Robolectric, the host, launches the manifest's launcher
 * activity as a phone would, lets the main looper run, follows each screen the app opens, then prints the activity
 * reached and the texts it shows and saves a screenshot to target/start.png. The image-server stand-in runs meanwhile. Not a test: surefire runs it by name only.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // the image-server stand-in (stubs/imageserver) answers the app's image calls on this machine
        val server = imageserver.ImageServer.start()
        // Points the app's image calls at the local server's URL.
        System.setProperty(app.di.AppModules.API_HOST_PROPERTY, server.url())
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        var hops = 0
        // hops 0 to 5 pass the check, so at most 6 screens are built and a screen that keeps
        // reopening itself cannot loop forever.
        while (intent != null && hops++ < 6) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            println("start: opening ${cls.name}")
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            // 20 steps of 500 ms let about 10 seconds of delayed work, such as a timed screen
            // change, run on each screen.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
            // A start from the application is checked before one from the activity; if neither
            // started anything, the loop ends on this screen.
            intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        }
        // With no launch intent, nothing is opened, printed or saved.
        val reached = activity ?: return
        println("start: reached ${reached.javaClass.name}")
        texts(reached.window.decorView).forEach { println("start: text \"$it\"") }
        val root = reached.window.decorView
        // A view that was never laid out has size 0, which createBitmap rejects; at least 1x1
        // avoids that.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The start.screenshot system property overrides the path.
        val out = File(System.getProperty("start.screenshot", "target/start.png"))
        out.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: screenshot ${out.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views and all their children are skipped; blank texts are dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
