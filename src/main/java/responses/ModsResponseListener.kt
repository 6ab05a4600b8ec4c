package responses

import com.android.volley.Response
import data.AppData
import dev.orange.seventyfour.json.ModData
import dev.orange.seventyfour.json.ModsList

/**
 * Stores the API's mods in AppData with their saved downloaded and viewed state and their tag
 * names from modTags, takes the sticky posts as the popular row, then posts dataChanged.
 */
class ModsResponseListener(private val modTags: Array<String>) : Response.Listener<ModsList> {

    override fun onResponse(response: ModsList) {
        for (mod in response) {
            mod.downloaded = mod.id in AppData.downloads
            mod.viewed = mod.id in AppData.viewedIds
            mod.tagOne = tagName(mod, 0)
            mod.tagTwo = tagName(mod, 1)
        }
        AppData.mods = response.associateBy { it.id }
        AppData.keys = response.map { it.id }
        AppData.popularKeys = response.filter { it.sticky }.map { it.id }
        AppData.dataChanged.postValue(true)
    }

    /**
     * The name of the post's tag at index, a post's tags being indices into modTags.
     */
    private fun tagName(mod: ModData, index: Int) = mod.tags.getOrNull(index)?.let { modTags.getOrNull(it) } ?: ""
}
