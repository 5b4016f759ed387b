package fr.jalvinia.binero.app.display

import android.view.View
import android.widget.FrameLayout
import app.coroutines.ContinuationUtils
import fr.jalvinia.binero.NavigationActivity
import fr.jalvinia.binero.R

/**
 * Shows dialog_container once showFragment has put a dialog in it.
 */
class ShowDialogRunnable(private val activity: NavigationActivity) : Runnable {
    override fun run() {
        activity.findViewById<FrameLayout>(R.id.dialog_container).visibility = View.VISIBLE
    }
}

/**
 * Closes the shown dialog; the dialogs' close and confirm listeners extend it.
 */
open class CloseDialogListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ContinuationUtils.hideDialogContainer()
    }
}
