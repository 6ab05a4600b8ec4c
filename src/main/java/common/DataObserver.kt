/*
 * Rebuilds the favourites screen's list from AppData each time it is notified, ignoring the posted
 * value.
 */
package common

import adapters.FavAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import data.AppData
import dev.orange.seventyfour.ui.FavFragment

/**
 * Binds the favourites list, in spanCount columns, whenever dataChanged fires.
 */
class DataObserver(private val fragment: FavFragment, private val spanCount: Int) : Observer<Boolean> {

    override fun onChanged(changed: Boolean?) {
        val list = fragment.binding.list
        list.layoutManager = GridLayoutManager(fragment.context, spanCount)
        // A new adapter over the current lists, since AppData may have replaced or grown them
        // since the last bind.
        list.adapter = FavAdapter(AppData.favorites, AppData.mods, fragment)
    }
}
