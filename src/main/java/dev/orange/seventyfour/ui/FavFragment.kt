/*
 * While creating its view, this fragment attaches a DataObserver, given itself and the number 1,
 * to AppData.dataChanged and returns the lazily inflated binding root. Once the view exists,
 * MainActivity sets up navigation. Each mod click goes unchanged to the inherited openMod.
 */
package dev.orange.seventyfour.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.syrop.kawaii.craft.databinding.FragmentFavBinding
import common.BaseModsFragment
import common.DataObserver
import data.AppData
import dev.orange.seventyfour.MainActivity
import dev.orange.seventyfour.json.ModData
import listeners.ModClickListener

class FavFragment : BaseModsFragment(), ModClickListener {

    /**
     * Inflated once, on first access, with the fragment's own inflater and no parent view, so
     * later reads return the same binding.
     */
    val binding: FragmentFavBinding by lazy { FragmentFavBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppData.dataChanged.observe(
            viewLifecycleOwner,
            DataObserver(this, 1)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as MainActivity).setupNavigation()
    }

    override fun onModClick(data: ModData) {
        openMod(data)
    }
}
