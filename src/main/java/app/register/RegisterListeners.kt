package app.register

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import fr.jalvinia.binero.app.display.CloseDialogListener

/** The register dialog's close button: hides the keyboard and closes. */
open class CloseClickListener(val fragment: RegisterDialogFragment, val view: View) : CloseDialogListener() {
    override fun onClick(view: View?) {
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.view.windowToken, 0)
        super.onClick(view)
    }
}

/** A tap outside the register popup closes it the same way. */
class RootClickListener(fragment: RegisterDialogFragment, view: View) : CloseClickListener(fragment, view)

/** The welcome's close button. */
class DismissClickListener private constructor() : CloseDialogListener() {
    companion object {
        val instance = DismissClickListener()
    }
}
