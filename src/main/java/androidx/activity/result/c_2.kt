package androidx.activity.result

import android.util.Log
import com.android.volley.Response

/**
 * Failures of the mods request.
 */
object c_2 {

    /**
     * Logs the failure; the mods lists stay as they were.
     */
    val a = Response.ErrorListener { Log.e("ModsRequest", "the mods request failed", it) }
}
