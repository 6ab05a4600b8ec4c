/*
 * Shows a list of AdsAppData as image cards in a RecyclerView, one card per list entry in list
 * order. onCreateViewHolder inflates the card and builds its binding by hand from the root and one
 * image view. onBindViewHolder loads the entry's image and attaches an ItemClickListener wrapping
 * the shared AdsClickListener.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.syrop.kawaii.craft.R
import com.squareup.picasso.Picasso
import databinding.ItemAdsAppBinding
import dev.orange.seventyfour.json.AdsAppData
import listeners.AdsClickListener

class AdsAppAdapter(
    private val ads: List<AdsAppData>,

    private val onClick: AdsClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class AdsAppViewHolder(val binding: ItemAdsAppBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        /**
         * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
         * only so the layout's params are resolved.
         */
        val view = inflater.inflate(R.layout.item_ads_app, parent, false)

        /**
         * The image view is required; if the layout lacks it, the exception message carries the
         * resource name from getResourceName.
         */
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.ads_app_image)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ads_app_image))

        /**
         * Throws ClassCastException unless the root of item_ads_app is a CardView.
         */
        val binding = ItemAdsAppBinding(view as CardView, image)

        return AdsAppViewHolder(binding)

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates AdsAppViewHolder.
        val holder = viewHolder as AdsAppViewHolder

        val ad = ads[position]

        // Picasso rejects an empty path, so a load is started only for a non-empty image URL.
        if (ad.img.isNotEmpty()) Picasso.get().load(ad.img).into(holder.binding.adsAppImage)

        // A new listener is set on every bind, so a recycled card reports its current entry and
        // not an earlier one.
        holder.binding.root.setOnClickListener(ItemClickListener(onClick, ad, 0))

    }

    override fun getItemCount(): Int {

        return ads.size

    }

}
