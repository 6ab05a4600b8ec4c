/*
 * Shows ModData entries as cards in a RecyclerView, ordered by keys and read from mods.
 * onCreateViewHolder resolves five child views in a fixed order, throws on the first missing one,
 * and builds ItemPopularBinding with a CardView root. onBindViewHolder sets the title, image and
 * one tag and switches between two download icons from the mod's downloaded flag. It then attaches
 * an ItemClickListener built from the shared ModClickListener, the mod and the value 1.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.syrop.kawaii.craft.R
import com.squareup.picasso.Picasso
import databinding.ItemPopularBinding
import dev.orange.seventyfour.json.ModData
import listeners.ModClickListener

class PopularAdapter(

    private val keys: List<Int>,

    private val mods: Map<Int, ModData>,

    private val onClick: ModClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PopularViewHolder(val binding: ItemPopularBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.item_popular, parent, false)

        // id of the first child view that could not be found
        var missingId = R.id.mod_downloaded

        /**
         * missingId is updated before each lookup, so the final throw names the first view that
         * came back null.
         */
        val downloaded = ViewBindings.findChildViewById<ImageView>(view, R.id.mod_downloaded)

        if (downloaded != null) {

            missingId = R.id.mod_downloaded_checked

            val downloadedChecked = ViewBindings.findChildViewById<ImageView>(view, R.id.mod_downloaded_checked)

            if (downloadedChecked != null) {

                missingId = R.id.mod_name

                val name = ViewBindings.findChildViewById<TextView>(view, R.id.mod_name)

                if (name != null) {

                    missingId = R.id.mod_pictures

                    val pictures = ViewBindings.findChildViewById<ImageView>(view, R.id.mod_pictures)

                    if (pictures != null) {

                        missingId = R.id.mod_tag

                        val tag = ViewBindings.findChildViewById<TextView>(view, R.id.mod_tag)

                        if (tag != null) {

                            // Throws ClassCastException unless item_popular's root is a CardView.
                            val binding = ItemPopularBinding(view as CardView, downloaded, downloadedChecked, name, pictures, tag)

                            return PopularViewHolder(binding)

                        }

                    }

                }

            }

        }

        /**
         * Reached only when one of the five lookups failed.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val holder = viewHolder as PopularViewHolder

        // A key absent from mods leaves the row without binding rather than throwing.
        val mod = mods[keys[position]] ?: return

        holder.binding.modName.text = mod.title.rendered

        // Picasso rejects an empty path, so loading starts only for a non-empty URL.
        if(mod.jetpack_featured_media_url.isNotEmpty()) Picasso.get().load(mod.jetpack_featured_media_url).into(holder.binding.modPictures)

        // Each branch sets both icons because recycled holders keep their last visibility.
        // Example: downloaded = false shows mod_downloaded and hides mod_downloaded_checked.
        if (mod.downloaded) {

            holder.binding.modDownloaded.visibility = View.GONE

            holder.binding.modDownloadedChecked.visibility = View.VISIBLE

        } else {

            holder.binding.modDownloaded.visibility = View.VISIBLE

            holder.binding.modDownloadedChecked.visibility = View.GONE

        }

        // This layout has a single tag view, and only tagOne is shown in it.
        holder.binding.modTag.text = mod.tagOne

        // The same ItemClickListener type is used by AdsAppAdapter, which passes an ad and 0; here
        // it gets a mod and 1.
        holder.binding.root.setOnClickListener(ItemClickListener(onClick, mod, 1))

    }

    override fun getItemCount(): Int {

        return keys.size

    }

}
