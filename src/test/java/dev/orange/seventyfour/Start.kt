/*
 * Runs the whole app against the local API server, waits until the main screen's three lists show
 * pictures, prints the promoted links and the popular and mods names, and draws the window to a
 * PNG.
 */
package dev.orange.seventyfour

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.syrop.kawaii.craft.R
import data.AppData
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the API stand-in, then the app under Robolectric. Prints what the
 * main screen lists and saves it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun app() {
        AppHost.startStandIn()
        try {
            val activity = AppHost.start()
            val lists = mapOf("Promoted apps" to R.id.ads_list, "Popular" to R.id.popular_list, "Mods" to R.id.mods_list)
            AppHost.waitFor {
                AppData.keys.isNotEmpty() && AppData.ads.isNotEmpty() && lists.values.all { id ->
                    val list = activity.findViewById<RecyclerView>(id)
                    // Only rows currently laid out are checked; promoted apps use ads_app_image,
                    // mod rows mod_pictures.
                    list.childCount > 0 && (0 until list.childCount).all { list.getChildAt(it).findViewById<ImageView>(if (id == R.id.ads_list) R.id.ads_app_image else R.id.mod_pictures).drawable != null }
                }
            }
            // Half a second more lets pending image deliveries and layout settle before drawing.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
            println("Promoted apps: " + AppData.ads.joinToString { it.link })
            // drop(1) skips the promoted apps, already printed by link, since their rows have no
            // mod_name.
            for ((name, id) in lists.entries.drop(1)) {
                val list = activity.findViewById<RecyclerView>(id)
                println("$name: " + (0 until list.childCount).joinToString { list.getChildAt(it).text(R.id.mod_name) })
            }
            val screen = activity.window.decorView
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            // The NATIVE graphics mode on the class lets this draw real pixels into the bitmap.
            screen.draw(Canvas(bitmap))
            // The target directory must already exist, or opening the stream throws.
            File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/main-screen.png")
        } finally {
            // Stops the server even when the run fails, freeing its port for later runs.
            AppHost.stopStandIn()
        }
    }
}
