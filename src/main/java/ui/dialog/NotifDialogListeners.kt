/*
 * Click listeners for the notification dialogs: five objects that add nothing to
 * CloseDialogListener, and UpdateButtonListener, whose kind decides what its target is cast to and
 * what the click does.
 */
package ui.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import app.coroutines.ContinuationUtils
import fr.jalvinia.binero.app.display.CloseDialogListener
import fr.jalvinia.binero.ui.ranking.RankingFragment

object InfoButtonListener : CloseDialogListener()

object InfoCloseListener : CloseDialogListener()

object PopupButtonListener : CloseDialogListener()

object CloseButtonListener : CloseDialogListener()

object UpdateCloseListener : CloseDialogListener()

/**
 * Kind 0 is the update dialog's button: it opens the app's store page, then closes. Kind 1 is the
 * ranking's first-page button.
 */
class UpdateButtonListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any kind other than 1 takes the update-dialog branch, so target must match kind or the
        // cast throws ClassCastException.
        if (kind == 1) {
            val fragment = target as RankingFragment
            fragment.currentPage = 0
            fragment.updatePage()
        } else {
            val dialog = target as UpdateNotifDialog
            // The market: scheme asks the device's store app for the page of this app's own
            // package name.
            dialog.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dialog.requireContext().packageName)))
            ContinuationUtils.hideDialogContainer()
        }
    }
}
