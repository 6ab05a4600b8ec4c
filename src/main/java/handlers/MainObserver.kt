package handlers

import adapters.AdsAppAdapter
import adapters.ModAdapter
import adapters.PopularAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import data.AppData
import dev.orange.seventyfour.ui.MainFragment
import listeners.AdsClickListener

/**
 * Binds the main screen's lists whenever dataChanged fires: the mods grid in spanCount columns,
 * the popular row and the promoted apps, whose taps the activity handles.
 */
class MainObserver(private val fragment: MainFragment, private val spanCount: Int) : Observer<Boolean> {

    override fun onChanged(changed: Boolean?) {
        val binding = fragment.binding
        fragment.modsAdapter = ModAdapter(AppData.keys, AppData.mods, fragment)
        fragment.popularAdapter = PopularAdapter(AppData.popularKeys, AppData.mods, fragment)
        binding.modsList.layoutManager = GridLayoutManager(fragment.context, spanCount)
        binding.modsList.adapter = fragment.modsAdapter
        binding.popularList.adapter = fragment.popularAdapter
        binding.adsList.adapter = AdsAppAdapter(AppData.ads, fragment.requireActivity() as AdsClickListener)
    }
}
