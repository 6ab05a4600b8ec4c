package dev.orange.seventyfour

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.syrop.kawaii.craft.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import dev.orange.seventyfour.json.AdsAppData
import listeners.AdsClickListener

/**
 * The launcher activity. It hosts the nav graph's screens, starting with the splash, above the
 * navigation bar that SplashFragment shows once it is done, and opens tapped promoted apps.
 */
class MainActivity : AppCompatActivity(), AdsClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setupNavigation()
    }

    /**
     * Lets the navigation bar move between the screens that its menu names.
     */
    fun setupNavigation() {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        getNavigationBar().setupWithNavController(host.navController)
    }

    fun getNavigationBar(): BottomNavigationView = findViewById(R.id.nav_view)

    override fun onAdsClick(data: AdsAppData) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.link)))
    }
}
