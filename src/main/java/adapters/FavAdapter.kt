/*
 * Shows ModData entries as cards in a RecyclerView, with rows ordered by keyList and each row's
 * data looked up in mods by its key. onCreateViewHolder inflates the card, checks its child views
 * one at a time, and builds ItemFavBinding from them. onBindViewHolder fills in the title, image
 * and two tags, then sets a FavClickListener built from the shared ModClickListener and the row's
 * mod.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.syrop.kawaii.craft.R
import com.squareup.picasso.Picasso
import databinding.ItemFavBinding
import dev.orange.seventyfour.json.ModData
import listeners.ModClickListener

class FavAdapter(

    private val keyList: List<Int>,

    private val mods: Map<Int, ModData>,

    private val onClick: ModClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class FavViewHolder(val binding: ItemFavBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.item_fav, parent, false)

        // id of the first child view that could not be found
        var missingId = R.id.mod_downloaded

        /**
         * mod_downloaded must exist but is not passed into the binding. Each step sets missingId
         * before its lookup, so if, for example, mod_tag_one is null, the throw below reports
         * mod_tag_one.
         */
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.mod_downloaded) != null) {

            missingId = R.id.mod_name

            val name = ViewBindings.findChildViewById<TextView>(view, R.id.mod_name)

            if (name != null) {

                missingId = R.id.mod_pictures

                val pictures = ViewBindings.findChildViewById<ImageView>(view, R.id.mod_pictures)

                if (pictures != null) {

                    missingId = R.id.mod_tag_one

                    val tagOne = ViewBindings.findChildViewById<TextView>(view, R.id.mod_tag_one)

                    if (tagOne != null) {

                        missingId = R.id.mod_tag_two

                        val tagTwo = ViewBindings.findChildViewById<TextView>(view, R.id.mod_tag_two)

                        if (tagTwo != null) {

                            // Throws ClassCastException unless the layout root is a CardView.
                            val binding = ItemFavBinding(view as CardView, name, pictures, tagOne, tagTwo)

                            return FavViewHolder(binding)

                        }

                    }

                }

            }

        }

        /**
         * Reached only when one of the lookups above returned null.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val holder = viewHolder as FavViewHolder

        // The row count comes from keyList, so a key with no entry in mods is possible; such a row
        // is skipped without binding, not failed.
        val mod = mods[keyList[position]] ?: return

        holder.binding.modName.text = mod.title.rendered

        // Picasso rejects an empty path, so the image is loaded only for a non-empty URL.
        if(mod.jetpack_featured_media_url.isNotEmpty()) Picasso.get().load(mod.jetpack_featured_media_url).into(holder.binding.modPictures)

        holder.binding.modTagOne.text = mod.tagOne

        holder.binding.modTagTwo.text = mod.tagTwo

        // A fresh listener per bind ties a recycled card to its current mod.
        holder.binding.root.setOnClickListener(FavClickListener(onClick, mod))

    }

    override fun getItemCount(): Int {

        return keyList.size

    }

}
