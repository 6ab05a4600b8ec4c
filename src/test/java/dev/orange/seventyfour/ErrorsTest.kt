/*
 * Checks the start's failure paths: with nothing on the API port, or a server answering non-JSON,
 * both requests fail, each error listener logs once and every list stays empty.
 */
package dev.orange.seventyfour

import androidx.recyclerview.widget.RecyclerView
import app.syrop.kawaii.craft.R
import com.android.volley.ParseError
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * With the API unreachable or answering garbage, the start still reaches an empty main screen and
 * the error listeners log why.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorsTest {

    private fun startLogsBothErrorsAndShowsEmptyLists(): List<Throwable> {
        val activity = AppHost.start(withData = false)
        val tags = listOf("ModsRequest", "AdsRequest")
        // The two requests fail independently, so this waits until each tag has a log entry.
        AppHost.waitFor { tags.all { ShadowLog.getLogsForTag(it).isNotEmpty() } }

        for (list in listOf(R.id.ads_list, R.id.popular_list, R.id.mods_list)) assertEquals(0, activity.findViewById<RecyclerView>(list).adapter?.itemCount ?: 0)
        // single requires exactly one log per tag, so a repeated delivery would fail the test.
        return tags.map { ShadowLog.getLogsForTag(it).single().throwable }
    }

    @Test
    fun theApiDown() {
        startLogsBothErrorsAndShowsEmptyLists()
    }

    @Test
    fun theApiAnsweringGarbage() {
        // This class never starts AppHost's server, so port 8765 is free here and theApiDown finds
        // nothing listening on it.
        val garbage = HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0)
        garbage.createContext("/") {
            // Length 6 matches the six bytes of "<html>".
            it.sendResponseHeaders(200, 6)
            it.responseBody.write("<html>".toByteArray())
            it.close()
        }
        garbage.start()
        try {
            // Gson cannot read the page as the expected JSON, and GsonRequest turns that
            // JsonSyntaxException into a ParseError.
            assertTrue(startLogsBothErrorsAndShowsEmptyLists().all { it is ParseError })
        } finally {
            garbage.stop(0)
        }
    }
}
