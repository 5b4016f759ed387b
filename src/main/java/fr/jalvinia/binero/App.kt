/*
 * Application that publishes the application context and a VersionedDatabaseHelper through
 * companion fields at startup, then creates a banner AdView and starts loading an ad into it. Both
 * lateinit fields are set in onCreate, so reading them earlier throws
 * UninitializedPropertyAccessException.
 */
package fr.jalvinia.binero

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.database.VersionedDatabaseHelper
import app.remote.ApiClient
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class App : Application() {

    lateinit var adView: AdView
    /**
     * NavigationActivity sets this in onCreate and clears it in onDestroy, so it is null while no
     * such activity exists.
     */
    var activity: NavigationActivity? = null

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        storage = VersionedDatabaseHelper(applicationContext)

        adView = AdView(this)

        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"

        adView.adListener = BannerAdListener()
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    class BannerAdListener : AdListener() {
        override fun onAdOpened() {
            ApiClient.instance.sendAdOpened("Banner")
        }

        override fun e() {
            // Ignore it
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
        lateinit var storage: VersionedDatabaseHelper
    }
}
