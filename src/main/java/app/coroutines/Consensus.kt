/*
 * Settles one decision per node: proposeValue computes a candidate through proposeValueInternal,
 * then tries to store it by compare-and-set through CONSENSUS_UPDATER. Only a swap from
 * noDecisionMarker succeeds, so the first stored value stays, and every call returns it.
 */
package app.coroutines

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class Consensus<in T : Any> : Node() {

    @Volatile
    private var _consensus: Any? = SetFactory.noDecisionMarker

    final override fun proposeValue(input: Any?): Any? {
        var decision = _consensus
        if (decision === SetFactory.noDecisionMarker) {
            val proposed = proposeValueInternal(input as T)
            // Checked again after the proposal is computed, so a value decided in the meantime is
            // taken without any compare-and-set.
            decision = _consensus
            if (decision === SetFactory.noDecisionMarker) {
                var won = false
                while (true) {
                    if (CONSENSUS_UPDATER.compareAndSet(this, SetFactory.noDecisionMarker, proposed)) {
                        won = true
                        break
                    }
                    // A failed swap while the marker is still present just retries; any other
                    // value means another caller won.
                    if (CONSENSUS_UPDATER.get(this) !== SetFactory.noDecisionMarker) {
                        break
                    }
                }
                decision = if (won) proposed
                else _consensus
            }
        }
        // Runs on every call, whether this caller won, lost or found the value already decided.
        onDecided(input as T, decision)
        return decision
    }

    abstract fun onDecided(value: T, state: Any?)

    abstract fun proposeValueInternal(value: T): Any?

    companion object {
        val CONSENSUS_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(Consensus::class.java, Any::class.java, "_consensus")
    }
}
