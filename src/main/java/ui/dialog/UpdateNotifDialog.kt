/*
 * Shows an update popup from dialog_update_notif with HTML title and content; unlike the other
 * notice dialogs, its button listener is built per view and holds this dialog.
 */
package ui.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import fr.jalvinia.binero.R

class UpdateNotifDialog : DialogFragment() {

    /**
     * Both must be set before onCreateView runs, or accessing them throws.
     */
    lateinit var title: String
    lateinit var content: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val popupView = inflater.inflate(R.layout.dialog_update_notif, null)

        // Even a null listener makes the view clickable, so taps on the popup body are consumed
        // rather than passed through.
        popupView.findViewById<ConstraintLayout>(R.id.popup).setOnClickListener(null)

        popupView.findViewById<TextView>(R.id.popup_title).text = Html.fromHtml(title)

        popupView.findViewById<TextView>(R.id.popup_content).text = Html.fromHtml(content)

        // Receives this dialog and the argument 0; a new instance is created on each onCreateView.
        popupView.findViewById<Button>(R.id.popup_button).setOnClickListener(
            UpdateButtonListener(this, 0)
        )

        popupView.findViewById<ImageButton>(R.id.close_btn).setOnClickListener(UpdateCloseListener)

        return popupView
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }
}
