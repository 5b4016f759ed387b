package app.dialogs

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.coroutines.ContinuationUtils
import app.database.DatabaseHelper
import app.game.grid.GameLoadRunnable
import app.game.grid.RewardEarnedListener
import app.game.grid.RewardHintListener
import app.ads.AdsHelper
import fr.jalvinia.binero.R
import fr.jalvinia.binero.app.display.CloseDialogListener
import fr.jalvinia.binero.ui.game.GameFragment

/** Dialog 10: asks the ads SDK for a rewarded ad that gives three hints, then closes. */
object DismissListener : CloseDialogListener() {
    override fun onClick(view: View?) {
        val fragment = GameFragment.instance!!
        fragment.rewardedAd?.show(fragment.getHostActivity(), RewardHintListener(fragment))
        super.onClick(view)
    }
}

object CloseHelpListener : CloseDialogListener()

object ResetCloseListener : CloseDialogListener()

/** Dialog 9: puts the givens back, forgets the moves and the saved grid, then closes. */
object ResetConfirmListener : CloseDialogListener() {
    override fun onClick(view: View?) {
        val fragment = GameFragment.instance!!
        fragment.currentLevel.currentGrid = fragment.givens()
        GameFragment.moveHistory.clear()
        DatabaseHelper.instance.deleteInProgressLevel(fragment.currentPack.packId, fragment.currentLevel.levelId)
        fragment.board.refreshAllTiles()
        GameLoadRunnable(AdsHelper.solveBinaryMatrix(fragment.currentLevel.currentGrid), fragment).run()
        super.onClick(view)
    }
}

/** Dialog 0: offers the ads SDK's rewarded ad between levels, then opens the next level. */
class EndGameButtonListener(val dialog: EndGameDialog) : CloseDialogListener() {
    override fun onClick(view: View?) {
        val fragment = GameFragment.instance!!
        fragment.rewardedAd?.show(fragment.getHostActivity(), RewardEarnedListener(fragment))
        super.onClick(view)
        fragment.loadLevel(fragment.currentLevel.levelId + 1)
    }
}

/** Dialog 1: the pack is finished, back to the packs. */
object BackToPacksListener : CloseDialogListener() {
    override fun onClick(view: View?) {
        super.onClick(view)
        NavHostFragment.findNavController(GameFragment.instance!!).popBackStack()
    }
}

/** Shares the earned points as a text; kind is not read. */
class ShareListener(val dialog: EndGameDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) = sharePoints(dialog, dialog.points)
}

class EndLastLevelShareListener(val dialog: EndLastLevelGameDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) = sharePoints(dialog, dialog.points)
}

private fun sharePoints(dialog: Fragment, points: Int?) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, dialog.getString(R.string.share_text, points))
    dialog.startActivity(Intent.createChooser(intent, null))
}
