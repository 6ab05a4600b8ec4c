/*
 * Lists ModData entries in a RecyclerView as a name and a picture per row, ordered by keyList and
 * read from mods by key. onCreateViewHolder inflates item_downloads, requires its name and picture
 * views, and builds ItemDownloadsBinding around a LinearLayout root. onBindViewHolder fills both
 * views and attaches a ModDownloadsClickListener built from the shared ModClickListener and the
 * row's mod.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.syrop.kawaii.craft.R
import com.squareup.picasso.Picasso
import dev.orange.seventyfour.json.ModData
import layouts.ItemDownloadsBinding
import listeners.ModClickListener

class ModDownloadsAdapter(

    private val keyList: List<Int>,

    private val mods: Map<Int, ModData>,

    private val onClick: ModClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * ItemDownloadsBinding exposes its root as rootView, so the holder is built from that.
     */
    class ModDownloadsViewHolder(val binding: ItemDownloadsBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.item_downloads, parent, false)

        // id of the first child view that could not be found
        var missingId = R.id.mod_name

        /**
         * missingId is set before each lookup, so a null mod_pictures is reported as mod_pictures,
         * not mod_name.
         */
        val name = ViewBindings.findChildViewById<TextView>(view, R.id.mod_name)

        if (name != null) {

            missingId = R.id.mod_pictures

            val pictures = ViewBindings.findChildViewById<ImageView>(view, R.id.mod_pictures)

            if (pictures != null) {

                // Throws ClassCastException unless the layout root is a LinearLayout.
                val binding = ItemDownloadsBinding(view as LinearLayout, name, pictures)

                return ModDownloadsViewHolder(binding)

            }

        }

        /**
         * Reached only when the name or picture view was not found.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val holder = viewHolder as ModDownloadsViewHolder

        // A key with no entry in mods leaves the row without binding instead of failing.
        val mod = mods[keyList[position]] ?: return

        holder.binding.nameView.text = mod.title.rendered

        // Picasso rejects an empty path, so the picture loads only for a non-empty URL.
        if(mod.jetpack_featured_media_url.isNotEmpty()) Picasso.get().load(mod.jetpack_featured_media_url).into(holder.binding.imageView)

        // Reset on every bind so a recycled row reports its current mod.
        holder.binding.rootView.setOnClickListener(ModDownloadsClickListener(onClick, mod))

    }

    override fun getItemCount(): Int {

        return keyList.size

    }

}
