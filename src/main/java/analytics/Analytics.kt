package analytics

import android.util.Log

/**
 * The app's analytics hook. No analytics service is joined, so each event id goes to the log.
 */
object Analytics {
    @JvmStatic
    fun logEvent(event: Int) {
        Log.d("Analytics", "event $event")
    }
}
