/*
 * Click handlers of the purchase dialogs. The three plain close listeners only hide the dialog
 * container. The two buy listeners take the price from the points, record the unlock and post
 * UnlockPackEvent before closing.
 */
package app.purchase.popup

import android.view.View
import app.ads.Account
import app.database.DatabaseHelper
import app.remote.PackCatalog
import fr.jalvinia.binero.app.display.CloseDialogListener
import org.greenrobot.eventbus.EventBus
import packevents.UnlockPackEvent

object PopupCloseListener : CloseDialogListener()

object FailCloseListener : CloseDialogListener()

object BuyPackCloseListener : CloseDialogListener()

/** Dialog 5: pays the price, unlocks the pack, then closes. */
class PurchaseClickListener(val dialog: BuyPackPopupDialog) : CloseDialogListener() {
    override fun onClick(view: View?) {
        // The dialog must set amount and packId before a click; if either is null, this throws
        // before any points are taken.
        Account.addCoins(-dialog.amount!!)
        DatabaseHelper.instance.unlockPack(dialog.packId!!)
        EventBus.getDefault().post(UnlockPackEvent())
        super.onClick(view)
    }
}

/** Dialog 11: pays for the pack's next block of levels, then closes. */
class BuyPackClickListener(val dialog: BuyPackDialog) : CloseDialogListener() {
    override fun onClick(view: View?) {
        Account.addCoins(-dialog.amount!!)
        // Moves the extension step up by one, so Levels.count gives the pack one more block of
        // levelsPerStep levels.
        DatabaseHelper.instance.updateExtensionStep(dialog.packId!!, PackCatalog.getExtensionStep(dialog.packId!!) + 1)
        EventBus.getDefault().post(UnlockPackEvent())
        super.onClick(view)
    }
}
