/*
 * View bindings for the three tab screens: each inflate builds its layout without a parent and
 * looks the views up once, in the constructor, so a missing id fails at construction rather than
 * on first use. The favourites and downloaded screens share one class, whose whole layout is a
 * single RecyclerView.
 */
package app.syrop.kawaii.craft.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.syrop.kawaii.craft.R

/**
 * View binding of fragment_main.
 */
class FragmentMainBinding(private val rootView: View) : ViewBinding {

    val adsList: RecyclerView = rootView.findViewById(R.id.ads_list)
    val popularList: RecyclerView = rootView.findViewById(R.id.popular_list)
    val modsList: RecyclerView = rootView.findViewById(R.id.mods_list)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentMainBinding(inflater.inflate(R.layout.fragment_main, null))
    }
}

/**
 * View binding of fragment_list, the favourites' and the downloaded mods' screen.
 */
class FragmentFavBinding(val list: RecyclerView) : ViewBinding {

    override fun getRoot() = list

    companion object {
        /**
         * The cast requires fragment_list's root element to be a RecyclerView, otherwise inflate
         * throws a ClassCastException.
         */
        fun inflate(inflater: LayoutInflater) = FragmentFavBinding(inflater.inflate(R.layout.fragment_list, null) as RecyclerView)
    }
}

/**
 * Both screens' code can name its own binding while getting the same list field.
 */
typealias FragmentDownloadedBinding = FragmentFavBinding

/**
 * View binding of fragment_settings.
 */
class FragmentSettingsBinding(private val rootView: View) : ViewBinding {

    val switch1: Switch = rootView.findViewById(R.id.switch1)
    val switch2: Switch = rootView.findViewById(R.id.switch2)
    val switch3: Switch = rootView.findViewById(R.id.switch3)
    val switch4: Switch = rootView.findViewById(R.id.switch4)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentSettingsBinding(inflater.inflate(R.layout.fragment_settings, null))
    }
}
