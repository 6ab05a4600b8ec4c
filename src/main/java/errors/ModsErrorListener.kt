package errors

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Logs a failed mods request; the mods lists stay as they were.
 */
object ModsErrorListener : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        Log.e("ModsRequest", "the mods request failed", error)
    }
}
