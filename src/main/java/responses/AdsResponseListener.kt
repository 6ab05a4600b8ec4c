package responses

import com.android.volley.Response
import data.AppData
import dev.orange.seventyfour.json.AdsAppList

/**
 * Stores the promoted apps in AppData and posts dataChanged.
 */
object AdsResponseListener : Response.Listener<AdsAppList> {

    override fun onResponse(response: AdsAppList) {
        AppData.ads = response
        AppData.dataChanged.postValue(true)
    }
}
