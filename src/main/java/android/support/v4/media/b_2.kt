package android.support.v4.media

import com.android.volley.Response
import data.AppData
import dev.orange.seventyfour.json.AdsAppList

/**
 * Answers of the promoted-apps request.
 */
object b_2 {

    /**
     * Stores the promoted apps in AppData and posts dataChanged.
     */
    val a = Response.Listener<AdsAppList> {
        AppData.ads = it
        AppData.dataChanged.postValue(true)
    }
}
