/*
 * Shows the add-help popup as a dialog fragment and sends its confirm and close buttons to shared
 * listener objects, holding no state of its own.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import fr.jalvinia.binero.R

class AddHelpDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_add_help, null)
        // Passing null still makes the popup clickable, so taps on its body are consumed there and
        // never reach the views behind it.
        view.findViewById<ConstraintLayout>(R.id.popup).setOnClickListener(null)

        val confirmButton = view.findViewById<Button>(R.id.popup_button)
        confirmButton.setOnClickListener(DismissListener)

        val closeButton = view.findViewById<ImageButton>(R.id.close_btn)
        closeButton.setOnClickListener(CloseHelpListener)

        return view
    }

    companion object {
        const val DEFAULT = 0
    }

}
