/*
 * Holds the promoted-app card and its picture view, returning the card as the root.
 */
package databinding

import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * View binding of item_ads_app.
 */
class ItemAdsAppBinding(private val rootView: CardView, val adsAppImage: ImageView) : ViewBinding {

    override fun getRoot() = rootView
}
