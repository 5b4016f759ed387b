/*
 * Picks a Random implementation from the Android SDK level, which is read once by reflection into
 * SdkVersion.sdkInt.
 */
package app.sdk

import app.base.BaseProvider
import app.provider.DefaultProvider
import kotlin.random.Random
import app.random.DefaultRandom

class SdkProvider : BaseProvider() {

    override fun provider(): Random {
        // Example: SDK 33 gives DefaultProvider; SDK 34, or no readable level, gives
        // DefaultRandom.
        return if (SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 34) DefaultRandom() else DefaultProvider()
    }

    // Reads Build.VERSION.SDK_INT by reflection; null when it is unavailable or not positive.
    object SdkVersion {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")?.getField("SDK_INT")?.get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
