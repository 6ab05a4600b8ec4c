/*
 * Holds a downloaded-list row: a LinearLayout root with a name and an image view.
 */
package layouts

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of item_downloads.
 */
class ItemDownloadsBinding(val rootView: LinearLayout, val nameView: TextView, val imageView: ImageView) : ViewBinding {

    override fun getRoot() = rootView
}
