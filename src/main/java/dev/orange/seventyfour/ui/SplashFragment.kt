/*
 * Start screen that restores saved state and starts the network loads. While creating its view it
 * animates loading dots, copies the "favorites", "downloads", "settings" and "viewed" preference
 * entries into AppData, and queues two Volley requests whose parsed results go to response
 * listeners. It then stops the animation and marks itself ready, and onResume replaces it with the
 * main screen. The progress bar steps through 10, 33, 67 and 100.
 */
package dev.orange.seventyfour.ui

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.syrop.kawaii.craft.R
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.LoadingDots
import data.AppData
import dev.orange.seventyfour.MainActivity
import dev.orange.seventyfour.json.AdsAppList
import dev.orange.seventyfour.json.ModsList
import errors.AdsErrorListener
import errors.ModsErrorListener
import kotlinx.coroutines.Job
import network.GsonRequest
import responses.AdsResponseListener
import responses.ModsResponseListener

class SplashFragment : Fragment() {

    private lateinit var progressBar: ProgressBar
    private lateinit var tags: Array<String>
    private lateinit var animJob: Job
    /**
     * Set only at the end of onCreateView, after both requests are queued; onResume navigates away
     * only when it is true.
     */
    private var isReady = false

    /**
     * These subclasses keep the generic element type at runtime, which Gson needs to build a
     * List<Int> or List<Boolean> from a JSON array despite type erasure.
     */
    class FavoritesListToken : TypeToken<List<Int>>()
    class DownloadsListToken : TypeToken<List<Int>>()
    class SettingsListToken : TypeToken<List<Boolean>>()
    class ViewedListToken : TypeToken<List<Int>>()

    companion object {
        /**
         * Kept in the companion object, so the queue outlives this fragment and any recreation of
         * it.
         */
        private var queue: RequestQueue? = null

        /**
         * The process's one Volley queue, made on first use, so that each start reuses its cache
         * and network threads.
         */
        private fun requestQueue(context: Context) = queue ?: Volley.newRequestQueue(context).also { queue = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_splash, container, false)

        progressBar = root.findViewById(R.id.progressBar)
        progressBar.progress = 10

        // Passed to ModsResponseListener along with the mods request.
        tags = resources.getStringArray(R.array.mod_tags)

        val textView = root.findViewById<TextView>(R.id.loading_dots_tv)
        val loadingDots = resources.getStringArray(R.array.loading_dots)
        // animates the loading dots in the text view
        animJob = LoadingDots.animate(textView, loadingDots)

        loadData()

        progressBar.progress = 100
        // Cancelling the Job stops the dot animation; the second cancel in onDestroyView then has
        // no further effect on the already cancelled Job.
        animJob.cancel()
        isReady = true
        return root
    }

    override fun onDestroyView() {
        animJob.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (isReady) {
            (requireActivity() as MainActivity).getNavigationBar().visibility = View.VISIBLE
            // Popping splashFragment inclusively removes it from the back stack, so Back from the
            // main screen cannot return here.
            findNavController().popBackStack(R.id.splashFragment, true)
            findNavController().navigate(R.id.mainFragment, null)
        }
    }

    private fun loadData() {
        // Without preferences, nothing is restored and neither request is sent.
        val prefs = requireActivity().getPreferences(Context.MODE_PRIVATE) ?: return
        val gson = Gson()

        // A missing key yields the default "", and blank values are skipped, so AppData keeps
        // whatever it already held for that entry.
        prefs.getString("favorites", "")?.takeIf { it.isNotBlank() }?.let {
            AppData.favorites = gson.fromJson(it, FavoritesListToken().type)
        }
        prefs.getString("downloads", "")?.takeIf { it.isNotBlank() }?.let {
            AppData.downloads = gson.fromJson(it, DownloadsListToken().type)
        }
        prefs.getString("settings", "")?.takeIf { it.isNotBlank() }?.let {
            AppData.settingsList = gson.fromJson(it, SettingsListToken().type)
        }
        prefs.getString("viewed", "")?.takeIf { it.isNotBlank() }?.let {
            // The ids are parsed as a list and then turned into a set, so repeats collapse:
            // "[3,3,7]" becomes {3, 7}.
            val list = gson.fromJson<ArrayList<Int>>(it, ViewedListToken().type)
            AppData.viewedIds = list.toMutableSet()
        }

        progressBar.progress = 33
        // the API address is stored Base64-encoded in the resources
        val main = String(Base64.decode(getString(R.string.api_link), Base64.URL_SAFE)).trim() +
                   getString(R.string.api_request) +
                   getString(R.string.api_ending)
        // Both requests go to the process's one Volley queue. Volley delivers responses to the
        // listeners later, on the main thread.
        requestQueue(requireContext()).add(
            GsonRequest(main, ModsList::class.java, ModsResponseListener(tags), ModsErrorListener)
        )

        progressBar.progress = 67
        // Built like the mods address: the decoded resource, trimmed, followed by the request
        // suffix.
        val ads = String(Base64.decode(getString(R.string.api_ads_app), Base64.URL_SAFE)).trim() +
                  getString(R.string.api_ads_app_request)
        requestQueue(requireContext()).add(
            GsonRequest(ads, AdsAppList::class.java, AdsResponseListener, AdsErrorListener)
        )
    }
}
