// Stand-in for the coroutine library's internal thread-context helpers, only the members these files call.
package app.coroutines

import kotlinx.coroutines.ThreadContextElement
import shared.Marker
import kotlin.coroutines.CoroutineContext

@Suppress("UNCHECKED_CAST")
object ThreadContexts {
    val noThreadElements = Marker("NO_THREAD_ELEMENTS", 1)

    // Folded over a context from 0, counts its thread-context elements.
    val countAll: (Any?, CoroutineContext.Element) -> Any? =
        { count, element -> if (element is ThreadContextElement<*>) count as Int + 1 else count }

    // Installs every thread-context element of context and returns their previous states.
    fun update(context: CoroutineContext, countOrElement: Any?): Any? {
        if (countOrElement == 0) return noThreadElements
        return context.fold(ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()) { states, element ->
            if (element is ThreadContextElement<*>) {
                val e = element as ThreadContextElement<Any?>
                states.add(e to e.updateThreadContext(context))
            }
            states
        }
    }

    fun restore(context: CoroutineContext, oldValue: Any?) {
        if (oldValue === noThreadElements) return
        for ((element, state) in (oldValue as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()) {
            element.restoreThreadContext(context, state)
        }
    }
}
