package dev.orange.seventyfour

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.syrop.kawaii.craft.R
import com.squareup.picasso.PicassoProvider
import data.AppData
import java.io.File
import java.io.IOException
import java.net.Socket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app as Android does here: the API stand-in in its own process, and MainActivity under
 * Robolectric, the host.
 */
object AppHost {

    private var standIn: Process? = null

    fun startStandIn() {
        standIn = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/ApiServer.java").inheritIO().start()
        repeat(100) {
            try { return Socket("127.0.0.1", 8765).close() } catch (e: IOException) { Thread.sleep(100) }
        }
        fail("the API stand-in did not start")
    }

    fun stopStandIn() {
        standIn?.destroy()
        standIn?.waitFor()
    }

    /**
     * A new start of the app: the memory is cleared, the saved preferences stay. Returns once
     * the main screen shows and, with withData, the API's mods and promoted apps are in.
     */
    fun start(withData: Boolean = true): MainActivity {
        AppData.favorites = ArrayList()
        AppData.downloads = ArrayList()
        AppData.settingsList = null
        AppData.viewedIds = mutableSetOf()
        AppData.mods = emptyMap()
        AppData.keys = emptyList()
        AppData.popularKeys = emptyList()
        AppData.ads = emptyList()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.destination() == R.id.mainFragment && (!withData || AppData.keys.isNotEmpty() && AppData.ads.isNotEmpty()) }
        return activity
    }

    /**
     * Runs the main looper, where Volley and Picasso deliver, until condition holds.
     */
    fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            if (condition()) return
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        fail("timed out")
    }
}

private fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

fun MainActivity.destination() = navHost().navController.currentDestination?.id

/**
 * Moves with the navigation bar to tab, which then shows.
 */
fun MainActivity.goTo(tab: Int) {
    getNavigationBar().selectedItemId = tab
    navHost().childFragmentManager.executePendingTransactions()
    assertEquals(tab, destination())
}

/**
 * The view of the list's row at position, scrolled to and laid out.
 */
fun MainActivity.row(list: Int, position: Int): View {
    AppHost.waitFor { findViewById<RecyclerView>(list)?.adapter?.itemCount ?: 0 > position }
    findViewById<RecyclerView>(list).scrollToPosition(position)
    AppHost.waitFor { findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position) != null }
    return findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
