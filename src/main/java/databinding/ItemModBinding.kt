/*
 * Holds a mods-grid row: name, picture, two tag labels, and three marker images for not viewed,
 * downloaded and downloaded-checked, under a FrameLayout root.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of item_mod.
 */
class ItemModBinding(
    private val rootView: FrameLayout,
    val modDownloaded: ImageView,
    val modDownloadedChecked: ImageView,
    val modName: TextView,
    val modNotViewed: ImageView,
    val modPictures: ImageView,
    val modTagOne: TextView,
    val modTagTwo: TextView
) : ViewBinding {

    override fun getRoot() = rootView
}
