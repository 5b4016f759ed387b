// Stand-in for the Kotlin runtime's internal FallbackThreadLocalRandom, only the members these files call.
package app.provider

import randombase.PlatformRandom
import java.util.Random

class DefaultProvider : PlatformRandom() {
    private val random = Random()

    override fun defaultRandom(): Random = random
}
