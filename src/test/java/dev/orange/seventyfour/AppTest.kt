/*
 * End-to-end tests that drive MainActivity under Robolectric against the local API server, run
 * once per class. Each AppHost.start clears AppData but keeps the saved preferences, so a second
 * start inside one test checks what survives a restart. As the assertions show, the first API mods
 * are Castle Pack, Forest Biomes and Robot Mobs with ids 11, 12 and 13, and Castle Pack and Robot
 * Mobs are sticky.
 */
package dev.orange.seventyfour

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import app.syrop.kawaii.craft.R
import data.AppData
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the app does, each part from its start, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * The server must be up before the first AppHost.start, which waits for the API's data.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() = AppHost.startStandIn()

        @AfterClass @JvmStatic
        fun stopStandIn() = AppHost.stopStandIn()
    }

    /**
     * The preferences ModFragment.save writes to, seeded and read directly to set and check what
     * is persisted.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity::class.java.name, Context.MODE_PRIVATE)

    private fun visibility(row: View, id: Int) = row.findViewById<View>(id).visibility

    private fun MainActivity.click(id: Int) {
        // A view on a newly navigated screen may not be attached yet, so the click waits for it.
        AppHost.waitFor { findViewById<View>(id)?.isAttachedToWindow == true }
        findViewById<View>(id).performClick()
    }

    private fun MainActivity.open(list: Int, position: Int) {
        row(list, position).performClick()
        // The row's click navigates asynchronously, so this waits until modFragment is current and
        // its view holds fav_button.
        AppHost.waitFor { destination() == R.id.modFragment && findViewById<View>(R.id.fav_button) != null }
    }

    @Test
    fun startRestoresThePreferencesAndShowsTheApiMods() {
        // Seeds downloads with Forest Biomes (12), viewed with Robot Mobs (13) and favorites with
        // 14, so row 0 shows the not-viewed mark, row 1 the downloaded check and row 2 no
        // not-viewed mark.
        prefs.edit().putString("downloads", "[12]").putString("viewed", "[13]").putString("favorites", "[14]").commit()
        val activity = AppHost.start()

        assertEquals(View.VISIBLE, activity.getNavigationBar().visibility)
        assertEquals(listOf(14), AppData.favorites)
        assertEquals(listOf("Castle Pack", "Forest Biomes", "Robot Mobs", "Ocean Ships"), (0..3).map { activity.row(R.id.mods_list, it).text(R.id.mod_name) })
        val castle = activity.row(R.id.mods_list, 0)
        assertEquals(listOf("Buildings", "Adventure"), listOf(castle.text(R.id.mod_tag_one), castle.text(R.id.mod_tag_two)))
        AppHost.waitFor { castle.findViewById<ImageView>(R.id.mod_pictures).drawable != null }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(visibility(castle, R.id.mod_not_viewed), visibility(castle, R.id.mod_downloaded_checked)))
        val forest = activity.row(R.id.mods_list, 1)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(visibility(forest, R.id.mod_downloaded), visibility(forest, R.id.mod_downloaded_checked)))
        assertEquals(View.GONE, visibility(activity.row(R.id.mods_list, 2), R.id.mod_not_viewed))
        assertEquals(listOf("Castle Pack", "Robot Mobs"), (0..1).map { activity.row(R.id.popular_list, it).text(R.id.mod_name) })
        assertEquals(2, AppData.popularKeys.size)
    }

    @Test
    fun openingAModMarksItViewedForTheNextStart() {
        val activity = AppHost.start()
        // Popular row 1 is Robot Mobs, id 13, which the test expects to be saved under viewed.
        activity.open(R.id.popular_list, 1)

        assertEquals("Robot Mobs", activity.findViewById<View>(R.id.nav_host).text(R.id.mod_name))
        assertEquals("[13]", prefs.getString("viewed", ""))
        // A second start reloads the saved ids, so mods row 2 loses its not-viewed mark.
        assertEquals(View.GONE, visibility(AppHost.start().row(R.id.mods_list, 2), R.id.mod_not_viewed))
    }

    @Test
    fun theNavigationBarReachesEachTab() {
        val activity = AppHost.start()
        for (tab in listOf(R.id.favFragment, R.id.downloadedFragment, R.id.settingsFragment, R.id.mainFragment)) activity.goTo(tab)
    }

    @Test
    fun aFavouriteIsListedKeptAndOpened() {
        var activity = AppHost.start()
        activity.open(R.id.mods_list, 1)
        activity.click(R.id.fav_button)
        assertEquals("Unfavourite", activity.findViewById<View>(R.id.nav_host).text(R.id.fav_button))

        activity = AppHost.start()
        activity.goTo(R.id.favFragment)
        assertEquals("Forest Biomes", activity.row(R.id.list, 0).text(R.id.mod_name))
        activity.open(R.id.list, 0)
        assertEquals("Forest Biomes", activity.findViewById<View>(R.id.nav_host).text(R.id.mod_name))
    }

    @Test
    fun aSavedIdThatTheApiLacksBindsNothing() {
        // Id 99 matches no API mod, so row 0 is bound blank and without a click listener, while 12
        // still binds Forest Biomes at row 1, in saved order.
        prefs.edit().putString("favorites", "[99,12]").commit()
        val activity = AppHost.start()
        activity.goTo(R.id.favFragment)

        val missing = activity.row(R.id.list, 0)
        assertEquals(listOf("", false), listOf(missing.text(R.id.mod_name), missing.hasOnClickListeners()))
        assertEquals("Forest Biomes", activity.row(R.id.list, 1).text(R.id.mod_name))
    }

    @Test
    fun aDownloadIsEnqueuedListedMarkedAndOpened() {
        val activity = AppHost.start()
        // Row 0 is Castle Pack, id 11; the download enqueues its file_url and saves downloads as
        // [11].
        activity.open(R.id.mods_list, 0)
        activity.click(R.id.download_button)

        val request = shadowOf(activity.getSystemService(DownloadManager::class.java)).getRequest(0)
        assertEquals("http://127.0.0.1:8765/files/castle.addon", shadowOf(request).uri.toString())
        assertEquals("[11]", prefs.getString("downloads", ""))
        activity.goTo(R.id.mainFragment)
        // The download set mod.downloaded, so back on the main tab row 0 shows the downloaded
        // check.
        assertEquals(View.VISIBLE, visibility(activity.row(R.id.mods_list, 0), R.id.mod_downloaded_checked))
        activity.goTo(R.id.downloadedFragment)
        activity.open(R.id.list, 0)
        assertEquals("Castle Pack", activity.findViewById<View>(R.id.nav_host).text(R.id.mod_name))
    }

    @Test
    fun settingsAreSavedAndRestored() {
        var activity = AppHost.start()
        activity.goTo(R.id.settingsFragment)
        activity.click(R.id.switch1)
        activity.click(R.id.switch4)

        activity = AppHost.start()
        activity.goTo(R.id.settingsFragment)
        assertEquals(listOf(true, false, false, false), listOf(R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch4).map { activity.findViewById<Switch>(it).isChecked })
    }

    @Test
    fun aPromotedAppOpensItsLink() {
        val activity = AppHost.start()
        // Ads row 1's tap reaches MainActivity.onAdsClick, which starts an ACTION_VIEW intent for
        // that app's link.
        activity.row(R.id.ads_list, 1).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=org.example.puzzle", intent.dataString)
    }
}
