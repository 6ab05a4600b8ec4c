package adapters

import android.view.View
import dev.orange.seventyfour.json.AdsAppData
import dev.orange.seventyfour.json.ModData
import listeners.AdsClickListener
import listeners.ModClickListener

/**
 * Hands a tapped card's data to its screen: type 0 is a promoted app for an AdsClickListener, 1 a
 * mod for a ModClickListener.
 */
open class ItemClickListener(private val listener: Any, private val data: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (type == 0) (listener as AdsClickListener).onAdsClick(data as AdsAppData)
        else (listener as ModClickListener).onModClick(data as ModData)
    }
}
