// Stand-in for the event callback types these files call, only their called members.
package common

typealias ArgumentPair = Pair<Any?, Any?>

enum class EventCodes { DEFAULT }

interface EventData

interface SignalPayload

interface EventSink {
    fun accept(data: EventData)
}

interface PairReceiver {
    fun receive(first: Any?, second: Any?)
}

interface ValueListener {
    fun onValue(t: Any?)
}

interface StateListener {
    fun onStart()

    fun onStop()
}

interface EventDispatcher {
    interface Reporter {
        fun report(code: EventCodes)
    }

    interface Trigger {
        fun trigger()
    }

    fun reporter(): Reporter

    fun firstListener(): Trigger

    fun secondListener(): Trigger
}
