package layouts

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of item_downloads; viewCount is the number of child views it holds.
 */
class ItemDownloadsBinding(val rootView: View, val nameView: View, val imageView: View, val viewCount: Int) : ViewBinding {

    override fun getRoot() = rootView
}
