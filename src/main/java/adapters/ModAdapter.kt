/*
 * Renders ModData entries as RecyclerView rows, ordered by keys and read from mods.
 * onCreateViewHolder resolves seven child views in a fixed order, throws on the first absent one,
 * and wraps them with the FrameLayout root in ItemModBinding. onBindViewHolder sets the title,
 * image and two tags. It also switches between two download icons and shows or hides a not-viewed
 * marker from the mod's downloaded and viewed flags. It then attaches a ModItemClickListener built
 * from the shared ModClickListener and the mod.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.syrop.kawaii.craft.R
import com.squareup.picasso.Picasso
import databinding.ItemModBinding
import dev.orange.seventyfour.json.ModData
import listeners.ModClickListener

class ModAdapter(

    private val keys: List<Int>,

    private val mods: Map<Int, ModData>,

    private val onClick: ModClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ModViewHolder(val binding: ItemModBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.item_mod, parent, false)

        // id of the first child view that could not be found
        var missingId = R.id.mod_downloaded

        /**
         * missingId is updated before every lookup, so the final throw names the first view found
         * to be null.
         */
        val downloaded = ViewBindings.findChildViewById<ImageView>(view, R.id.mod_downloaded)

        if (downloaded != null) {

            missingId = R.id.mod_downloaded_checked

            val downloadedChecked = ViewBindings.findChildViewById<ImageView>(view, R.id.mod_downloaded_checked)

            if (downloadedChecked != null) {

                missingId = R.id.mod_name

                val name = ViewBindings.findChildViewById<TextView>(view, R.id.mod_name)

                if (name != null) {

                    missingId = R.id.mod_not_viewed

                    val notViewed = ViewBindings.findChildViewById<ImageView>(view, R.id.mod_not_viewed)

                    if (notViewed != null) {

                        missingId = R.id.mod_pictures

                        val pictures = ViewBindings.findChildViewById<ImageView>(view, R.id.mod_pictures)

                        if (pictures != null) {

                            missingId = R.id.mod_tag_one

                            val tagOne = ViewBindings.findChildViewById<TextView>(view, R.id.mod_tag_one)

                            if (tagOne != null) {

                                missingId = R.id.mod_tag_two

                                val tagTwo = ViewBindings.findChildViewById<TextView>(view, R.id.mod_tag_two)

                                if (tagTwo != null) {

                                    // Throws ClassCastException unless the item_mod root is a
                                    // FrameLayout.
                                    val binding = ItemModBinding(view as FrameLayout, downloaded, downloadedChecked, name, notViewed, pictures, tagOne, tagTwo)

                                    return ModViewHolder(binding)

                                }

                            }

                        }

                    }

                }

            }

        }

        /**
         * Reached only when one of the seven lookups returned null.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only creates ModViewHolder.
        val holder = viewHolder as ModViewHolder

        // A key absent from mods leaves the row without binding instead of throwing.
        val mod = mods[keys[position]] ?: return

        holder.binding.modName.text = mod.title.rendered

        // Picasso rejects an empty path, so loading starts only for a non-empty URL.
        if(mod.jetpack_featured_media_url.isNotEmpty()) Picasso.get().load(mod.jetpack_featured_media_url).into(holder.binding.modPictures)

        // Both icons are set in each branch because holders are recycled; setting one would leave
        // the other in its state from an earlier row. Example: downloaded = true hides
        // mod_downloaded and shows mod_downloaded_checked.
        if (mod.downloaded) {

            holder.binding.modDownloaded.visibility = View.GONE

            holder.binding.modDownloadedChecked.visibility = View.VISIBLE

        } else {

            holder.binding.modDownloaded.visibility = View.VISIBLE

            holder.binding.modDownloadedChecked.visibility = View.GONE

        }

        // The marker is visible only while viewed is false, and is reset on every bind for the
        // same recycling reason.
        if (mod.viewed) holder.binding.modNotViewed.visibility = View.GONE

        else holder.binding.modNotViewed.visibility = View.VISIBLE

        holder.binding.modTagOne.text = mod.tagOne

        holder.binding.modTagTwo.text = mod.tagTwo

        // A new listener per bind keeps clicks tied to the row's current mod.
        holder.binding.root.setOnClickListener(ModItemClickListener(onClick, mod))

    }

    override fun getItemCount(): Int {

        return keys.size

    }

}
