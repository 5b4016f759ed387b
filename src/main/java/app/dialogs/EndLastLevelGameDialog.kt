/*
 * Shows the results popup after the last level. It is built like the per-level end dialog, but its
 * confirm button goes to a shared back-to-packs listener, and its share listener receives this
 * dialog and its fields.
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

class EndLastLevelGameDialog : DialogFragment() {

    var points: Int? = null

    var stars: Int? = null

    var bonus: Int? = null

    var elapsedTime: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_end_last_level_game, null)
        // A null listener keeps the popup clickable, so taps on its body stay inside it.
        view.findViewById<ConstraintLayout>(R.id.popup).setOnClickListener(null)

        val earnedPoints = view.findViewById<TextView>(R.id.popup_earned_points)
        // The points set by the caller are inserted into the concat_plus_points template.
        earnedPoints.text = String.format(getString(R.string.concat_plus_points), points)

        val confirmButton = view.findViewById<Button>(R.id.popup_button)
        confirmButton.setOnClickListener(BackToPacksListener)

        val shareButton = view.findViewById<ImageButton>(R.id.share_btn)
        shareButton.setOnClickListener(EndLastLevelShareListener(this, 0))

        return view
    }

    companion object {
        const val DEFAULT = 0
    }

}
