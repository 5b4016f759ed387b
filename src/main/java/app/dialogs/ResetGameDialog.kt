/*
 * Shows a reset confirmation popup and wires its close and confirm buttons to two shared listener
 * objects, which make the reset decision.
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

class ResetGameDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_reset_game, null)
        // Setting a null listener still makes the popup clickable, so its own taps are consumed
        // there and do not reach the views behind it.
        view.findViewById<ConstraintLayout>(R.id.popup).setOnClickListener(null)

        view.findViewById<ImageButton>(R.id.close_btn).setOnClickListener(ResetCloseListener)
        view.findViewById<Button>(R.id.popup_button).setOnClickListener(ResetConfirmListener)

        return view
    }

    companion object {
        const val DEFAULT = 0
    }

}
