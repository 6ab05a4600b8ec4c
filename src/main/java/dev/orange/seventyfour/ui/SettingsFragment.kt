/*
 * Mirrors four boolean settings in switches. configList starts from defaults, is replaced by
 * AppData.settingsList when that has entries, and sets the switches before their listeners, each
 * built with this fragment, are attached. saveSettings publishes configList to AppData and stores
 * it as JSON under "settings", which SplashFragment reads at the next start.
 */
package dev.orange.seventyfour.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.syrop.kawaii.craft.databinding.FragmentSettingsBinding
import com.google.gson.Gson
import common.Switch1Listener
import common.Switch2Listener
import common.Switch3Listener
import common.Switch4Listener
import data.AppData
import dev.orange.seventyfour.MainActivity

class SettingsFragment : Fragment() {

    val binding: FragmentSettingsBinding by lazy { FragmentSettingsBinding.inflate(layoutInflater) }
    var configList: ArrayList<Boolean> = arrayListOf(false, false, false, true) // default settings

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // This assigns the same list object, so configList and AppData.settingsList become one
        // list; an empty stored list keeps the defaults. The indexing below needs at least four
        // entries.
        AppData.settingsList?.let {
            if (it.isNotEmpty()) configList = it
        }

        binding.switch1.isChecked = configList[0]
        binding.switch2.isChecked = configList[1]
        binding.switch3.isChecked = configList[2]
        binding.switch4.isChecked = configList[3]

        // The listeners are attached only after the initial isChecked values are set, so restoring
        // those values does not fire them.
        binding.switch1.setOnCheckedChangeListener(Switch1Listener(this))
        binding.switch2.setOnCheckedChangeListener(Switch2Listener(this))
        binding.switch3.setOnCheckedChangeListener(Switch3Listener(this))
        binding.switch4.setOnCheckedChangeListener(Switch4Listener(this))
        
        return binding.root
    }
    
    fun saveSettings() {
        AppData.settingsList = configList
        // With the defaults this writes "[false,false,false,true]".
        val settingsString = Gson().toJson(configList)
        val prefs = requireActivity().getPreferences(Context.MODE_PRIVATE) ?: return
        prefs.edit { putString("settings", settingsString) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as MainActivity).setupNavigation()
    }
}
