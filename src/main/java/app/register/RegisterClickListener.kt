/*
 * Handles a tap on the register button of RegisterDialogFragment. An empty pseudo makes the field
 * shake. Otherwise the pseudo, coin count, Firebase token, device id and language are sent to the
 * register endpoint. On success the pseudo and the registered flag are stored and a
 * RegisterSuccessEvent is posted; other results go to
 * RegisterDialogFragment.RegisterResultHandler. After sending, the keyboard is hidden and the form
 * is locked while the request runs.
 */
package app.register

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import app.ads.Account
import app.api.ApiClient
import app.database.DatabaseHelper
import app.events.RegisterSuccessEvent
import org.greenrobot.eventbus.EventBus
import app.results.OperationResult
import fr.jalvinia.binero.R
import java.util.Locale

class RegisterClickListener(val fragment: RegisterDialogFragment, val view : View) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only empty text is rejected, so a pseudo made only of spaces is sent as typed.
        if(fragment.pseudoField!!.text.isEmpty()) {
            val shake = AnimationUtils.loadAnimation(view.context, R.anim.shake)
            fragment.pseudoField!!.startAnimation(shake)
        } else {
            val params: HashMap<String, Any?> = HashMap()
            params["pseudo"] = fragment.pseudoField!!.text.toString()
            params["score"] = Account.getCoins()
            params["firebase_token"] = DatabaseHelper.instance.firebaseToken
            // Throws if no device id has been stored yet, before any request is made.
            params["uid"] = DatabaseHelper.instance.androidId!!
            params["lang"] = Locale.getDefault().language

            ApiClient.request(
                "register/",
                OperationResult::class.java,
                params,
                {
                    // Reads the field again when the answer arrives. The field is disabled
                    // meanwhile, so it still holds the pseudo that was sent.
                    DatabaseHelper.instance.updatePseudo(fragment.pseudoField!!.text.toString())
                    DatabaseHelper.instance.updateRegistered(true)
                    EventBus.getDefault().post(RegisterSuccessEvent())
                },
                RegisterDialogFragment.RegisterResultHandler
            )

            val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v!!.windowToken, 0)

            // A PseudoExistEvent or a RegisterErrorEvent re-enables the field and shows the button
            // again.
            fragment.pseudoField!!.isEnabled = false
            fragment.progressBar!!.visibility = View.VISIBLE
            fragment.popupButton!!.visibility = View.INVISIBLE
        }
    }
}
