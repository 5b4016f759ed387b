package fr.jalvinia.binero

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ads.Account
import app.remote.PackCatalog
import app.coroutines.ContinuationUtils
import app.database.DatabaseHelper
import game.model.HelpCounter
import fr.jalvinia.binero.ui.game.GameFragment
import fr.jalvinia.binero.ui.packs.PacksFragment
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.GameServer
import java.io.PrintStream
import java.net.URL

/**
 * Runs the app as Android does, from NavigationActivity, against the server stand-in on this
 * machine. Each test starts from a new install: the database and the app's caches outlive a test in
 * Robolectric's sandbox, so they are reset here.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var server: GameServer
    var port = 0
    lateinit var controller: ActivityController<NavigationActivity>
    val activity: NavigationActivity get() = controller.get()

    /** What the server stand-in printed: one line for each request it got. */
    val serverLog = StringBuffer()
    private val console = System.out

    @Before
    fun newInstall() {
        System.setOut(object : PrintStream(console, true) {
            override fun println(line: String?) {
                serverLog.append(line).append('\n')
                super.println(line)
            }
        })
        startServer(0)
        val db = DatabaseHelper.instance.writableDatabase
        for (table in listOf("unlocked_pack", "finished_levels", "data_player", "in_progress_level", "network_stack", "pack_extensions")) {
            db.execSQL("DROP TABLE IF EXISTS $table")
        }
        DatabaseHelper.instance.onCreate(db)
        Account.coins = null
        HelpCounter.count = null
        ContinuationUtils.shownDialog = -1
        GameFragment.moveHistory.clear()
        PacksFragment.pendingRefresh = false
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, UID)
    }

    @After
    fun stopServer() {
        // A destroyed activity's screens leave the event bus.
        if (::controller.isInitialized) controller.close()
        server.stop()
        System.setOut(console)
    }

    fun startServer(port: Int) {
        server = GameServer(port)
        this.port = server.start()
        System.setProperty("binero.api", "http://127.0.0.1:${this.port}/")
    }

    /** A request made straight to the server stand-in, as another player's app would. */
    fun call(pathAndQuery: String): String = URL("http://127.0.0.1:$port/$pathAndQuery").readText()

    fun setPlayer(attribut: String, value: String) {
        DatabaseHelper.instance.writableDatabase.execSQL("UPDATE data_player SET value = ? WHERE attribut = ?", arrayOf(value, attribut))
    }

    fun returningPlayer() = setPlayer("first_time", "false")

    fun launch(intent: Intent? = null): NavigationActivity {
        controller = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the network or a background task has made condition true. */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun text(id: Int): String = view<TextView>(id).text.toString()

    fun click(view: View) {
        view.performClick()
        idle()
    }

    fun click(id: Int) = click(view<View>(id))

    fun texts(): List<String> = Launch.visibleTexts(activity.window.decorView)

    val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    val dialogShown: Boolean
        get() = view<View>(R.id.dialog_container).visibility == View.VISIBLE

    val dialog: Fragment?
        get() = if (dialogShown) activity.supportFragmentManager.findFragmentById(R.id.dialog_container) else null

    fun <T : View> dialogView(id: Int): T = view<View>(R.id.dialog_container).findViewById(id)

    fun openPacks() {
        returningPlayer()
        launch()
        click(R.id.play_btn)
        waitFor("the pack list") { view<ListView>(R.id.pack_list).adapter != null }
    }

    val list: ListView get() = view(R.id.pack_list)

    /** The pack's row, scrolled into the list. */
    fun row(packId: Int): View {
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? PackCatalog.GridEntry)?.packId == packId }
        list.setSelection(position)
        idle()
        return list.getChildAt(position - list.firstVisiblePosition)
    }

    /** Opens the pack from the packs list, at the level after its last finished one. */
    fun openGame(packId: Int): GameFragment {
        openPacks()
        click(row(packId))
        return screen as GameFragment
    }

    companion object {
        const val UID = "0123456789abcdef"
    }
}
