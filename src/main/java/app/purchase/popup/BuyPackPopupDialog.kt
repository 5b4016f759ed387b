/*
 * Shows the same dialog_buy_pack popup as BuyPackDialog, but close taps go to PopupCloseListener
 * and buy taps go to PurchaseClickListener. Callers set title and amount before the view is
 * created, because onCreateView reads them only once.
 */
package app.purchase.popup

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

class BuyPackPopupDialog : DialogFragment() {

	var packId: Int? = null

	/** Title of dialog */
	var title: String? = null

	/** Price shown in points */
	var amount: Int? = null

	companion object {

		const val DEFAULT_STATE = 0
	}

	// Builds the dialog view
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		val dialog = inflater.inflate(R.layout.dialog_buy_pack, null)

		// A null listener still makes the popup clickable, so taps on the popup itself stop there.
		dialog.findViewById<ConstraintLayout>(R.id.popup).setOnClickListener(null)

		dialog.findViewById<TextView>(R.id.popup_title).text = title

		dialog.findViewById<ImageButton>(R.id.close_btn).setOnClickListener(PopupCloseListener)

		dialog.findViewById<TextView>(R.id.price).text =
			String.format(getString(R.string.concat_points), amount)

		// The purchase listener is given this dialog itself.
		dialog.findViewById<Button>(R.id.popup_button).setOnClickListener(PurchaseClickListener(this))

		return dialog
	}

}
