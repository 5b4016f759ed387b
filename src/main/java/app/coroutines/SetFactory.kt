/*
 * Chooses a set type by expected size and supplies the configured size through ConfigProvider;
 * noDecisionMarker serves Consensus.
 */
package app.coroutines

import androidx.collection.ArraySet
import config.ConfigProvider
import config.store.ConfigStore
import shared.Marker
import java.util.HashSet

object SetFactory : ConfigProvider {

    val noDecisionMarker = Marker("NO_DECISION", 1)

    override fun configuredSize(): Any {
        return ConfigStore.instance.settings().size().toInt()
    }

    /**
     * shared lowers the array cut-off from 256 to 128 and the hash load factor from 1.0 to 0.75;
     * for example, 200 gives an ArraySet unshared and a HashSet shared.
     */
    fun createSet(first: Int, shared: Boolean): MutableSet<Any?> {
        val fillRatio = if (shared) 0.75f
        else 1.0f
        // Small sets use an array-backed set, larger ones a hash set
        return if (first <= (if (shared) 128 else 256)) ArraySet(first) else HashSet<Any?>(first, fillRatio)
    }
}
