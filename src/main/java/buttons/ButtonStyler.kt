package buttons

import android.widget.Button
import androidx.fragment.app.Fragment

object ButtonStyler {
    /**
     * Gives the button the background drawable and the label text, both resource ids.
     */
    @JvmStatic
    fun setStyle(fragment: Fragment, background: Int, button: Button, label: Int) {
        button.setBackgroundResource(background)
        button.text = fragment.getString(label)
    }
}
