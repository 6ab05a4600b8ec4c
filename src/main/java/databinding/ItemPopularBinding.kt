/*
 * Holds a popular-row card with its name, picture, a single tag label and the two downloaded
 * markers, the card being the root.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * View binding of item_popular.
 */
class ItemPopularBinding(
    private val rootView: CardView,
    val modDownloaded: ImageView,
    val modDownloadedChecked: ImageView,
    val modName: TextView,
    val modPictures: ImageView,
    val modTag: TextView
) : ViewBinding {

    override fun getRoot() = rootView
}
