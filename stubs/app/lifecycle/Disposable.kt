// Stand-in for a disposable resource type, only the members these files call.
package app.lifecycle

interface Disposable {
    fun dispose()
}
