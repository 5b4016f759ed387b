/*
 * A job whose isActive is always false, whatever its other state.
 */
package app.coroutines

open class NonActiveJob : JobBase() {
    override val isActive: Boolean
        get() = false
}
