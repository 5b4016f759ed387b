/*
 * Shows the packs screen: it inflates the layout, wires the back button, hands a PackListLoader to
 * the UI thread and shows the coin count from Account. Between onStart and onStop the fragment is
 * registered on the default EventBus. While registered, an UnlockPackEvent reloads the pack list
 * from PackCatalog into the adapter and refreshes the coin count.
 */
package fr.jalvinia.binero.ui.packs

import app.ads.Account
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import fr.jalvinia.binero.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import packevents.UnlockPackEvent
import app.packs.handlers.PackAdapter
import app.packs.handlers.PackListLoader
import app.packs.handlers.PacksNavClickListener
import app.remote.PackCatalog
import app.remote.PackCatalog.PackEntry

class PacksFragment : Fragment() {

    @JvmField var adapter: PackAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.nav_fragment_packs, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Unregister EventBus
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // Register EventBus
        if ( !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set callback to back button
        val backListener = PacksNavClickListener(this)
        view.findViewById<ImageButton>(R.id.back_btn).setOnClickListener(backListener)
        // Run the pack list loader on the UI thread
        GlobalScope.launch {
            // The coroutine only hops back to the main thread, because the loader touches views;
            // if the fragment is detached, activity is null and nothing is loaded.
            activity?.runOnUiThread(PackListLoader(this@PacksFragment))
        }

        // Update coin view
        requireView().findViewById<TextView>(R.id.score)!!.text = Account.getCoins().toString()
    }

    @Subscribe
    fun onUnlockPack(@Suppress("UNUSED_PARAMETER") event: UnlockPackEvent?) {
        // Reload adapter list
        val packs: Array<PackEntry?> = PackCatalog.getPacks(true)!!
        val list: List<PackEntry?> = listOf(*packs)
        // While adapter is still null, the list is not replaced but the coin count below is still
        // refreshed.
        adapter?.packs = list
        adapter?.notifyDataSetChanged()

        // Update coin view
        view?.findViewById<TextView>(R.id.score)!!.text = Account.getCoins().toString()
    }

    companion object {
        @JvmField var pendingRefresh: Boolean = false
    }
}
