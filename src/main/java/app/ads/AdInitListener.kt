package app.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Nothing waits for the ads SDK to start, so its status is not read.
 */
class AdInitListener private constructor() : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        // Nothing to do
    }

    companion object {
        private val instance = AdInitListener()

        fun getInstance(): AdInitListener = instance
    }
}
