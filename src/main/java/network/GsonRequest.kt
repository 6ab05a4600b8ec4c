package network

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * A Volley GET request whose JSON answer Gson parses into clazz. An answer that does not parse,
 * or is empty, reaches the error listener as a ParseError.
 */
class GsonRequest<T>(
    url: String,
    private val clazz: Class<T>,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener
) : Request<T>(Method.GET, url, errorListener) {

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> = try {
        val parsed = Gson().fromJson(String(response.data, Charsets.UTF_8), clazz) ?: throw JsonSyntaxException("empty answer")
        Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: JsonSyntaxException) {
        Response.error(ParseError(e))
    }

    override fun deliverResponse(response: T) = listener.onResponse(response)
}
