/*
 * Shows a screen of mods. While its view is created it attaches a DownloadedObserver, built with
 * this fragment, to AppData.dataChanged and returns the lazily inflated binding root. Once the
 * view exists, MainActivity sets up navigation. Each mod click is passed unchanged to the
 * inherited openMod.
 */
package dev.orange.seventyfour.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.syrop.kawaii.craft.databinding.FragmentDownloadedBinding
import common.BaseModsFragment
import data.AppData
import dev.orange.seventyfour.MainActivity
import dev.orange.seventyfour.json.ModData
import listeners.ModClickListener
import observers.DownloadedObserver

class DownloadedFragment : BaseModsFragment(), ModClickListener {

    val binding: FragmentDownloadedBinding by lazy { FragmentDownloadedBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack a second observer on the same LiveData.
        AppData.dataChanged.observe(
            viewLifecycleOwner,
            DownloadedObserver(this)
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
