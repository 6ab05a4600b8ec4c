package common

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.syrop.kawaii.craft.R
import dev.orange.seventyfour.json.ModData

/**
 * A screen that lists mods.
 */
abstract class BaseModsFragment : Fragment() {

    /**
     * Opens the mod's own screen, ModFragment.
     */
    fun openMod(data: ModData) {
        findNavController().navigate(R.id.modFragment, bundleOf("id" to data.id))
    }
}
