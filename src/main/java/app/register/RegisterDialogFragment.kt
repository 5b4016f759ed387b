/*
 * Shows a registration popup as a fragment and reacts to the result of the request that
 * RegisterClickListener starts. The click listener locks the form and sends the request.
 * RegisterResultHandler turns a failed answer into a PseudoExistEvent or a RegisterErrorEvent,
 * while success posts a RegisterSuccessEvent. The fragment receives these events through EventBus
 * only between onStart and onStop. Each handler unlocks or replaces the form, and success also
 * turns the button into a close button and posts RegisterDoneEvent.
 */
package app.register

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.events.PseudoExistEvent
import rankingevents.RegisterDoneEvent
import app.events.RegisterErrorEvent
import app.events.RegisterSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.results.ResponseCode
import fr.jalvinia.binero.R

class RegisterDialogFragment : Fragment() {

    /**
     * These view references are filled in onCreateView and also used by RegisterClickListener.
     * They stay null until the view exists, which is why every event handler checks them first.
     */
    var pseudoField: EditText? = null
    var progressBar: ProgressBar? = null
    var contentView: TextView? = null
    var popupButton: Button? = null
    var titleView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so root layout attributes that depend on a container are not
        // applied.
        val view: View = inflater.inflate(R.layout.dialog_register, null)

        pseudoField = view.findViewById(R.id.pseudo_field)
        progressBar = view.findViewById(R.id.progress_bar)
        contentView = view.findViewById(R.id.popup_content)
        popupButton = view.findViewById(R.id.popup_button)
        titleView = view.findViewById(R.id.popup_title)

        // Setting a null listener still makes the popup clickable. Taps inside the popup are
        // consumed there and do not reach the root listener set next.
        view.findViewById<ConstraintLayout>(R.id.popup).setOnClickListener(null)
        view.setOnClickListener(RootClickListener(this, view))
        view.findViewById<ImageButton>(R.id.close_btn).setOnClickListener(CloseClickListener(this, view))

        popupButton!!.setOnClickListener(RegisterClickListener(this, view))

        return view
    }

    override fun onStop() {
        super.onStop()
        // Events posted while the fragment is stopped are not delivered to it, so a result that
        // arrives then leaves the form as it was.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The check is needed because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Hides the progress bar, then brings back the button and re-enables the field so that the
     * registration can be tried again.
     */
    @Subscribe
    fun onRegisterErrorEvent(event: RegisterErrorEvent?) {
        if (progressBar != null) {
            progressBar!!.visibility = View.INVISIBLE
        }
        if (popupButton != null) {
            popupButton!!.visibility = View.VISIBLE
        }
        if (pseudoField != null) {
            pseudoField!!.isEnabled = true
        }
    }

    @Subscribe
    fun onRegisterPseudoExistEvent(event: PseudoExistEvent?) {
        // Shows the taken-pseudo message in red and gives the field an error background, shake and
        // re-enable. It unlocks the form the same way the error handler does.
        if (contentView != null) {
            contentView!!.text = requireContext().getString(R.string.dialog_register_pseudo_exist_msg)
        }
        if (contentView != null) {
            contentView!!.setTextColor(Color.parseColor("#FF7070"))
        }
        if (progressBar != null) {
            progressBar!!.visibility = View.INVISIBLE
        }
        if (popupButton != null) {
            popupButton!!.visibility = View.VISIBLE
        }
        if (pseudoField != null) {
            pseudoField!!.background = requireContext().getDrawable(R.drawable.pseudo_field_error_background)
        }
        if (pseudoField != null) {
            val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
            pseudoField!!.startAnimation(shake)
        }
        if (pseudoField != null) {
            pseudoField!!.isEnabled = true
        }
    }

    @Subscribe
    fun onRegisterSuccessEvent(event: RegisterSuccessEvent?) {
        if (pseudoField != null) {
            // The field is hidden, not cleared, so its text still holds the registered pseudo,
            // which is shown below as the message.
            pseudoField!!.visibility = View.GONE
        }
        if (titleView != null) {
            titleView!!.text = requireContext().getString(R.string.dialog_register_welcome)
        }
        if (contentView != null) {
            contentView!!.text = pseudoField?.text.toString()
        }
        if (contentView != null) {
            contentView!!.setTextColor(Color.parseColor("#A3A3A3"))
        }
        if (contentView != null) {
            contentView!!.setPadding(0, 0, 0, 40)
        }
        if (popupButton != null) {
            popupButton!!.text = requireContext().getString(R.string.dialog_register_close)
        }
        if (popupButton != null) {
            popupButton!!.visibility = View.VISIBLE
        }
        if (popupButton != null) {
            // From now on the button closes the popup instead of registering again.
            popupButton!!.setOnClickListener(DismissClickListener.instance)
        }

        // Posted after the dialog has been switched to its welcome state, for subscribers outside
        // this fragment.
        EventBus.getDefault().post(RegisterDoneEvent())
    }

    object RegisterResultHandler : (ResponseCode?) -> Unit {
        // Code 2: the pseudo is already taken.
        override fun invoke(result : ResponseCode?) {
            // A null result, or any code other than 2, is treated as a general error that lets the
            // user retry.
            if (result != null && result.code == 2) {
                EventBus.getDefault().post(PseudoExistEvent())
            } else {
                EventBus.getDefault().post(RegisterErrorEvent())
            }
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}
