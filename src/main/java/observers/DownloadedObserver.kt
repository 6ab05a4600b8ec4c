/*
 * Rebuilds the downloaded screen's list adapter from AppData each time it is notified.
 */
package observers

import adapters.ModDownloadsAdapter
import androidx.lifecycle.Observer
import data.AppData
import dev.orange.seventyfour.ui.DownloadedFragment

/**
 * Binds the downloaded list whenever dataChanged fires.
 */
class DownloadedObserver(private val fragment: DownloadedFragment) : Observer<Boolean> {

    override fun onChanged(changed: Boolean?) {
        // Only the adapter is replaced; the list keeps whatever layout manager it already has.
        fragment.binding.list.adapter = ModDownloadsAdapter(AppData.downloads, AppData.mods, fragment)
    }
}
