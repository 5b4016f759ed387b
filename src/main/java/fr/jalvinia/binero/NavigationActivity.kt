/*
 * Main activity that prepares process-wide services on creation and routes notification payloads
 * to dialogs. onCreate applies the theme and full-screen window flags, reuses or starts the shared
 * Volley queue, replays URLs left in the network_stack table, stores the device ID if absent,
 * initializes packs, ads and sound, then reports the app opening to the server. It registers
 * itself on App while alive and clears that link in onDestroy, where a finishing activity also
 * starts QuitService. Notifications arriving at launch or through onNewIntent both end in
 * handleNotification.
 */
package fr.jalvinia.binero

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import app.ads.Account
import app.ads.AdInitListener
import app.api.ApiClient as ApiRequestClient
import app.api.ClearNetworkStackTask
import app.api.isInternetAvailable
import app.coroutines.ContinuationUtils
import app.database.DatabaseHelper
import app.remote.ApiClient
import app.remote.AppOpenedError
import app.remote.SessionUpdate
import app.remote.PackCatalog
import app.results.PlayerScore
import sound.SoundPlayer
import theme.ThemeManager
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.google.android.gms.ads.MobileAds
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NavigationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        (App.appContext as App).activity = this
        super.onCreate(savedInstanceState)
        setTheme(ThemeManager.getThemeRes())
        val out = TypedValue()
        // The navigation bar colour is read from the color_nav_bar attribute of the theme just
        // applied, so it follows whichever theme ThemeManager returns.
        theme.resolveAttribute(R.attr.color_nav_bar, out, true)
        window.navigationBarColor = out.data

        setContentView(R.layout.activity_navigation)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN)

        // One queue serves the whole process: a recreated activity keeps the one already started.
        val requestQueue = ApiRequestClient.requestQueue ?: RequestQueue(DiskBasedCache(File(App.appContext.cacheDir, "volley")), BasicNetwork(HurlStack())).apply {
            start()
        }
        ApiRequestClient.requestQueue = requestQueue
        val pendingNetworkRequests = ArrayList<ApiRequestClient.PendingRequest>()
        // The table is created when absent before it is queried, so a first launch reads an empty
        // cursor rather than failing on a missing table.
        DatabaseHelper.instance.writableDatabase.also { db ->
            db.execSQL("CREATE TABLE IF NOT EXISTS network_stack(id INTEGER PRIMARY KEY, url VARCHAR(255), timestamp VARCHAR(255))")
        }.rawQuery("SELECT url, timestamp FROM network_stack", null).apply {
            // Each row's url becomes one PendingRequest; the count check keeps the do-while loop
            // from reading an empty cursor.
            if (count > 0) {
                moveToFirst()
                do {
                    pendingNetworkRequests.add(ApiRequestClient.PendingRequest(getString(0)))
                } while (moveToNext())
            }
        }.close()

        // Replay runs on a background coroutine only when something is queued, handing the
        // collected list to ClearNetworkStackTask through isInternetAvailable.
        if (pendingNetworkRequests.isNotEmpty()) {
            GlobalScope.launch { isInternetAvailable(ClearNetworkStackTask(pendingNetworkRequests), null) }
        }
        val db = DatabaseHelper.instance
        // The device ID is written only when none is stored, by updating the existing android_id
        // row of data_player; no row is inserted.
        if(db.androidId.isNullOrEmpty()) {
            @SuppressLint("HardwareIds") val id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            db.writableDatabase.execSQL("UPDATE data_player SET value = ? WHERE attribut = 'android_id'", arrayOf<Any?>(id))
        }
        PackCatalog.getPacks(true)
        MobileAds.initialize(this, AdInitListener.getInstance())
        SoundPlayer.setVibrator(getSystemService(VIBRATOR_SERVICE) as Vibrator)

        ApiClient.instance.apply {
            val params: MutableMap<String, Any> = HashMap()
            val manager = NotificationManagerCompat.from(applicationContext)
            val enabled : Boolean = manager.areNotificationsEnabled()
            val android_id = DatabaseHelper.instance.androidId
            // Without a stored android_id, no app-opened report is sent.
            if (android_id != null) {
                params["uid"] = android_id
                params["firebase_token"] = DatabaseHelper.instance.firebaseToken
                params["lang"] = Locale.getDefault().language
                params["score"] = Account.getCoins()
                // Seconds since the epoch, truncated to Int; for example, 1,700,000,000,123 ms
                // becomes 1700000000.
                params["client_timestamp"] = (System.currentTimeMillis() / 1000).toInt()
                params["session"] = ApiClient.sessionId
                params["version"] = "3.1.0"
                params["notification"] = enabled.toString()
                ApiRequestClient.request("app-opened/", PlayerScore::class.java, params, SessionUpdate, AppOpenedError)
            }
        }
        FirebaseMessaging.getInstance().subscribeToTopic("players")
        // A token is requested only when none is stored; updateFirebaseToken saves it on success,
        // and otherwise the next launch checks again.
        if(DatabaseHelper.instance.firebaseToken.isEmpty()) {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { instanceIdResult: String -> DatabaseHelper.instance.updateFirebaseToken(instanceIdResult) }
        }

        // All three extras must be present, and a recreated activity does not show the dialog
        // again. onNewIntent applies the same check when the activity is already running.
        if(savedInstanceState == null && intent.extras != null && intent.extras!!["type"] != null && intent.extras!!["title"] != null && intent.extras!!["content"] != null) {
            handleNotification(intent.extras!!["type"].toString(), intent.extras!!["title"].toString(), intent.extras!!["content"].toString())
        }
    }

    override fun onBackPressed() {
        // When shownDialog is not -1, back hides the dialog container instead of navigating.
        if(ContinuationUtils.shownDialog != -1) ContinuationUtils.hideDialogContainer() else onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroy() {
        (App.appContext as App).activity = null
        // The player leaves: QuitService reports it.
        if (isFinishing) startService(Intent(this, QuitService::class.java))
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(intent?.extras != null && intent.extras!!["type"] != null && intent.extras!!["title"] != null && intent.extras!!["content"] != null) {
            handleNotification(intent.extras!!["type"].toString(), intent.extras!!["title"].toString(), intent.extras!!["content"].toString())
        }
    }

    fun handleNotification(type: String, title: String, content: String) {
        // Types other than info, update and event are ignored; these three map to
        // ContinuationUtils fragment numbers 6, 7 and 8.
        when (type) {
            "info" -> ContinuationUtils.showFragment(6, title, content)
            "update" -> ContinuationUtils.showFragment(7, title, content)
            "event" -> ContinuationUtils.showFragment(8, title, content)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
