/*
 * Holds a favourites card and its four views: the mod's name, picture and two tag labels, with the
 * card as root.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * View binding of item_fav.
 */
class ItemFavBinding(
    private val rootView: CardView,
    val modName: TextView,
    val modPictures: ImageView,
    val modTagOne: TextView,
    val modTagTwo: TextView
) : ViewBinding {

    override fun getRoot() = rootView
}
