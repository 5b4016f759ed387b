/*
 * Carries the rules screen's one required navigation argument, first_time, and rebuilds it from a
 * Bundle.
 */
package app.rules

import android.os.Bundle
import androidx.navigation.NavArgs

data class RulesFragmentArgs(
    @JvmField val firstTime: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RulesFragmentArgs {
            bundle.classLoader = RulesFragmentArgs::class.java.classLoader
            val __firstTime : Boolean
            // Presence is checked first because getBoolean returns false for a missing key; when
            // the key is absent, the method throws IllegalArgumentException instead.
            if (bundle.containsKey("first_time")) {
                __firstTime = bundle.getBoolean("first_time")
            } else {
                throw IllegalArgumentException("Required argument \"first_time\" is missing and does not have an android:defaultValue")
            }
            return RulesFragmentArgs(__firstTime)
        }
    }
}
