/*
 * Keeps Disposable items and disposes them in reverse order of addition.
 */
package app.lifecycle

class DisposableList {

    val items = ArrayList<Disposable>()

    fun disposeAll() {
        for (i in items.lastIndex downTo 0) {
            items[i].dispose()
        }
    }
}
