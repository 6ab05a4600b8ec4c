package errors

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Logs a failed promoted-apps request; the list stays as it was.
 */
object AdsErrorListener : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        Log.e("AdsRequest", "the promoted apps request failed", error)
    }
}
