package listeners

import dev.orange.seventyfour.json.ModData

/**
 * A screen that opens the mods tapped in its lists.
 */
interface ModClickListener {

    fun onModClick(data: ModData)
}
