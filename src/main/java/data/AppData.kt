package data

import androidx.lifecycle.MutableLiveData
import dev.orange.seventyfour.json.AdsAppData
import dev.orange.seventyfour.json.ModData

/**
 * The app's state, shared by all screens. dataChanged fires whenever the mods, the ads or the
 * saved lists change, and each screen then binds its lists anew.
 */
object AppData {

    val dataChanged = MutableLiveData<Boolean>()

    var favorites = ArrayList<Int>()
    var downloads = ArrayList<Int>()
    var settingsList: ArrayList<Boolean>? = null
    var viewedIds: MutableSet<Int> = mutableSetOf()

    /**
     * Mods by id; keys holds all ids in the API's order, popularKeys those of the popular row.
     */
    var mods: Map<Int, ModData> = emptyMap()
    var keys: List<Int> = emptyList()
    var popularKeys: List<Int> = emptyList()
    var ads: List<AdsAppData> = emptyList()
}
