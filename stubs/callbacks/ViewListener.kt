// Stand-in for a view callback type, only the members these files call.
package callbacks

import android.view.View

interface ViewListener {
    fun onView(view: View)
}
