package listeners

import dev.orange.seventyfour.json.AdsAppData

/**
 * Opens the promoted apps tapped on the main screen.
 */
interface AdsClickListener {

    fun onAdsClick(data: AdsAppData)
}
