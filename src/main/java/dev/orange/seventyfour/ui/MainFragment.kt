/*
 * Hosts two mod lists and attaches a MainObserver, given this fragment and the number 2, to
 * AppData.dataChanged for the view's lifetime. Their adapters sit in nullable fields that this
 * class only reads. A mod click marks the mod viewed in memory and in the activity's preferences,
 * redraws both lists, then opens the mod.
 */
package dev.orange.seventyfour.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import adapters.ModAdapter
import adapters.PopularAdapter
import app.syrop.kawaii.craft.databinding.FragmentMainBinding
import com.google.gson.Gson
import common.BaseModsFragment
import data.AppData
import dev.orange.seventyfour.json.ModData
import handlers.MainObserver
import listeners.ModClickListener

class MainFragment : BaseModsFragment(), ModClickListener {

    val binding: FragmentMainBinding by lazy { FragmentMainBinding.inflate(layoutInflater) }

    var modsAdapter: ModAdapter? = null
    var popularAdapter: PopularAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppData.dataChanged.observe(
            viewLifecycleOwner,
            MainObserver(this, 2)
        )
        return binding.root
    }

    override fun onModClick(data: ModData) {
        data.viewed = true
        // With ids 3 and 7 already present, clicking 9 serialises as "[3,7,9]" (in the
        // collection's iteration order), stored under "viewed", the key SplashFragment parses at
        // start.
        AppData.viewedIds.add(data.id)
        val viewedString = Gson().toJson(AppData.viewedIds)
        val prefs = requireActivity().getPreferences(Context.MODE_PRIVATE)
        // The core-ktx edit helper applies asynchronously by default, so the click does not wait
        // on the disk write.
        prefs?.edit { putString("viewed", viewedString) }
        // Redraws both lists so they can show the changed viewed flag; each call is skipped while
        // its adapter is still null.
        popularAdapter?.notifyDataSetChanged()
        modsAdapter?.notifyDataSetChanged()
        openMod(data)
    }
}
