package actions

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.coroutines.ContinuationUtils
import app.database.DatabaseHelper
import fr.jalvinia.binero.R
import fr.jalvinia.binero.ui.main.MainFragment

/**
 * Opens the packs; on the first launch it leads through the rules first, and the next launches
 * go straight to the packs.
 */
class PlayClickListener(val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val db = DatabaseHelper.instance
        if (db.isFirstTime) {
            db.updateFirstTime(false)
            Navigation.findNavController(view).navigate(R.id.action_main_to_rules, bundleOf("first_time" to true))
        } else {
            Navigation.findNavController(view).navigate(R.id.action_main_to_packs)
        }
    }
}

class RankClickListener(val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Navigation.findNavController(view).navigate(R.id.action_main_to_ranking)
    }
}

class SettingClickListener(val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Navigation.findNavController(view).navigate(R.id.action_main_to_settings)
    }
}

class RulesClickListener(val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Navigation.findNavController(view).navigate(R.id.action_main_to_rules, bundleOf("first_time" to false))
    }
}

/** A registered player's online block opens the ranking. */
class OnlineBlockClickListener private constructor() : View.OnClickListener {
    override fun onClick(view: View) {
        Navigation.findNavController(view).navigate(R.id.action_main_to_ranking)
    }

    companion object {
        val instance = OnlineBlockClickListener()
    }
}

/** An unregistered player's online block, and the ranking's register button, open the register dialog. */
class OfflineBlockClickListener private constructor() : View.OnClickListener {
    override fun onClick(view: View) {
        ContinuationUtils.showFragment(2)
    }

    companion object {
        val instance = OfflineBlockClickListener()
    }
}
