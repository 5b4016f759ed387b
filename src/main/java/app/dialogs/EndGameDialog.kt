/*
 * Shows the end-of-level results popup. The caller fills the public fields before the dialog is
 * displayed, and onCreateView puts the earned points into text. The confirm and share buttons get
 * listeners built with this dialog, so they can read its fields.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import fr.jalvinia.binero.R

class EndGameDialog : DialogFragment() {

    /**
     * Set by the caller before the dialog is shown; onCreateView reads only this field itself.
     */
    var points: Int? = null

    var stars: Int? = null

    var bonus: Int? = null

    var moves: Int? = null

    var hints: Int? = null

    var elapsedTime: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_end_game, null)
        // A null listener still marks the popup clickable, so its taps do not fall through to the
        // views behind it.
        view.findViewById<ConstraintLayout>(R.id.popup).setOnClickListener(null)

        val earnedPoints = view.findViewById<TextView>(R.id.popup_earned_points)
        earnedPoints.text = String.format(getString(R.string.concat_plus_points), points)

        val confirmButton = view.findViewById<Button>(R.id.popup_button)
        confirmButton.setOnClickListener(EndGameButtonListener(this))

        val shareButton = view.findViewById<ImageButton>(R.id.share_btn)
        shareButton.setOnClickListener(ShareListener(this, 0))

        return view
    }

    companion object {
        const val DEFAULT = 0
    }

}
