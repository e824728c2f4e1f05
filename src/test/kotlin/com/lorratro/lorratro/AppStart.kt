/*
 * Runs the app once under Robolectric to show its first screen. It starts BackendStub, launches
 * through Launcher, prints every visible non-blank text in the view tree, then draws the decor
 * view into a PNG. Native graphics mode makes the drawing produce real pixels, and the fixed
 * qualifiers fix the screen size. The backend and Koin are stopped at the end, so a later
 * startKoin does not find a context already running.
 */
package com.lorratro.lorratro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorratro.backend.BackendStub
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command (`mvn -q test -Dtest=AppStart`): starts the backend stand-in
 * (stubs/backend), then the app from its launcher, prints the texts on screen and writes
 * target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        BackendStub.start()
        val activity = Launcher.launch()
        println("== ${activity.javaClass.simpleName} shows:")
        texts(activity.window.decorView).forEach { println(it) }
        val decor = activity.window.decorView
        // The bitmap takes the decor view's laid-out size. At 360dp and xhdpi's factor of two,
        // that is 720 pixels wide.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File("target/screenshots/start.png")
        // mkdirs creates target/screenshots when it is absent, relative to the test's working
        // directory.
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${out.absolutePath}")
        BackendStub.stop()
        stopKoin()
    }

    /**
     * Walks the view tree depth first, in child order. A view whose isShown is false is skipped
     * together with its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Buttons are TextView subclasses, so their labels are caught here too. Blank texts are
        // dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
