package dev.orange.seventyfour.ui

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.syrop.kawaii.craft.R
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import data.AppData

/**
 * A mod's screen, opened by BaseModsFragment.openMod with the mod's id: its title, picture and
 * tags, a button that adds it to the favourites or takes it out, and one that downloads its file.
 */
class ModFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_mod, container, false)
        val mod = AppData.mods.getValue(requireArguments().getInt("id"))

        root.findViewById<TextView>(R.id.mod_name).text = mod.title.rendered
        root.findViewById<TextView>(R.id.mod_tag_one).text = mod.tagOne
        root.findViewById<TextView>(R.id.mod_tag_two).text = mod.tagTwo
        if (mod.jetpack_featured_media_url.isNotEmpty()) Picasso.get().load(mod.jetpack_featured_media_url).into(root.findViewById<ImageView>(R.id.mod_pictures))

        val favButton = root.findViewById<Button>(R.id.fav_button)
        val showFavourite = { favButton.setText(if (mod.id in AppData.favorites) R.string.unfavourite else R.string.favourite) }
        showFavourite()
        favButton.setOnClickListener {
            if (!AppData.favorites.remove(mod.id)) AppData.favorites.add(mod.id)
            showFavourite()
            save("favorites", AppData.favorites)
        }

        root.findViewById<Button>(R.id.download_button).setOnClickListener {
            val request = DownloadManager.Request(Uri.parse(mod.file_url)).setTitle(mod.title.rendered)
            requireContext().getSystemService(DownloadManager::class.java).enqueue(request)
            mod.downloaded = true
            if (mod.id !in AppData.downloads) AppData.downloads.add(mod.id)
            save("downloads", AppData.downloads)
        }
        return root
    }

    /**
     * Saves ids as a JSON array under key, where SplashFragment reads them back, and tells the
     * screens that the data changed.
     */
    private fun save(key: String, ids: List<Int>) {
        requireActivity().getPreferences(Context.MODE_PRIVATE).edit { putString(key, Gson().toJson(ids)) }
        AppData.dataChanged.postValue(true)
    }
}
