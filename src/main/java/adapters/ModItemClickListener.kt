package adapters

import dev.orange.seventyfour.json.ModData
import listeners.ModClickListener

/**
 * Hands a tapped mod row to its screen.
 */
class ModItemClickListener(listener: ModClickListener, data: ModData) : ItemClickListener(listener, data, 1)

typealias FavClickListener = ModItemClickListener

typealias ModDownloadsClickListener = ModItemClickListener
