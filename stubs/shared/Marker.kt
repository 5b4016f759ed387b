// Stand-in for the coroutine library's internal Symbol, only the members these files call.
package shared

class Marker(@JvmField val symbol: String, kind: Int) {
    override fun toString(): String = "<$symbol>"
}
