package app.packs.handlers

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import fr.jalvinia.binero.R

/**
 * From the packs to the game, with the pack and its last finished level.
 */
class PacksToGameDirections(private val packId: Int, private val level: Int) : NavDirections {
    override val actionId: Int
        get() = R.id.action_packs_to_game

    override val arguments: Bundle
        get() = bundleOf("pack_id" to packId, "level" to level)
}
