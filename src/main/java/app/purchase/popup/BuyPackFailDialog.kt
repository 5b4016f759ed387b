/*
 * Shows a purchase failure popup from the dialog_buy_pack_fail layout, whose only button hands its
 * taps to FailCloseListener. Callers set title before the view is created, because onCreateView
 * reads it only once.
 */
package app.purchase.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import fr.jalvinia.binero.R

class BuyPackFailDialog : DialogFragment() {

	/** Title of dialog */
	var title: String? = null

	companion object {

		const val DEFAULT_STATE = 0
	}

	// Builds the dialog view
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		val dialog = inflater.inflate(R.layout.dialog_buy_pack_fail, null)

		// A null listener still makes the popup clickable, so taps on the popup itself stop there.
		dialog.findViewById<ConstraintLayout>(R.id.popup).setOnClickListener(null)

		dialog.findViewById<TextView>(R.id.popup_title).text = title

		dialog.findViewById<Button>(R.id.popup_button).setOnClickListener(FailCloseListener)

		return dialog
	}

}
