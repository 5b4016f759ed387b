// Stand-in for the Kotlin runtime's internal PlatformImplementations, only the members these files call.
package app.base

import kotlin.random.Random

abstract class BaseProvider {
    abstract fun provider(): Random
}
