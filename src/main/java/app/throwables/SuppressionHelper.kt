/*
 * Attaches a suppressed exception to a Throwable through reflection. This works whether or not
 * Throwable has addSuppressed(Throwable). The nested object scans Throwable's public methods once,
 * on first use, and keeps the match or null. addSuppressedSafely invokes it or does nothing.
 * createStrategy returns a DefaultProvider as a Random.
 */
package app.throwables

import java.lang.reflect.Method

import app.provider.DefaultProvider
import kotlin.random.Random

open class SuppressionHelper {

    /**
     * If no method was found, the exception is dropped silently. Anything addSuppressed throws
     * arrives wrapped in InvocationTargetException.
     */
    open fun addSuppressedSafely(thiz: Throwable, exception: Throwable) {
        val method = ThrowableMethods.addSuppressedMethod
        if (method != null) {
            method.invoke(thiz, exception)
        }
    }

    open fun createStrategy(): Random {
        return DefaultProvider()
    }

    // Looked up once; null when Throwable has no addSuppressed(Throwable).
    object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods: Array<Method> = Throwable::class.java.methods
            var found: Method? = null
            for (i in throwableMethods.indices) {
                val method: Method = throwableMethods[i]
                if (method.getName() == "addSuppressed") {
                    val params: Array<Class<*>> = method.getParameterTypes()
                    // The class is compared by identity, so only the overload taking exactly one
                    // Throwable matches.
                    if (params.size == 1 && params[0] === Throwable::class.java) {
                        found = method
                        break
                    }
                }
            }
            addSuppressedMethod = found
            // The getSuppressed lookup result is not kept.
            for (i in throwableMethods.indices) {
                val method: Method = throwableMethods[i]
                if (method.getName() == "getSuppressed") {
                    break
                }
            }
        }
    }
}
