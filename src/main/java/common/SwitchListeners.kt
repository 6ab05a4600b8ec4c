/*
 * Ties each of four settings switches to a fixed slot in the fragment's configList and saves after
 * every toggle.
 */
package common

import android.widget.CompoundButton
import dev.orange.seventyfour.ui.SettingsFragment

/**
 * Puts a settings switch's new state at index of the settings and saves them.
 */
open class SwitchListener(private val fragment: SettingsFragment, private val index: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // index must lie within configList, else the write throws; Switch1Listener to
        // Switch4Listener use 0 to 3.
        fragment.configList[index] = isChecked
        fragment.saveSettings()
    }
}

class Switch1Listener(fragment: SettingsFragment) : SwitchListener(fragment, 0)

class Switch2Listener(fragment: SettingsFragment) : SwitchListener(fragment, 1)

class Switch3Listener(fragment: SettingsFragment) : SwitchListener(fragment, 2)

class Switch4Listener(fragment: SettingsFragment) : SwitchListener(fragment, 3)
