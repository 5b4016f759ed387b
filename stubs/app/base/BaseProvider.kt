// Stand-in for the Kotlin runtime's internal PlatformImplementations, only the members these files call.
package app.base

import app.provider.Provider

abstract class BaseProvider {
    abstract fun provider(): Provider
}
