package game.model

import app.database.DatabaseHelper

/**
 * The hints left to the player. count stays null until getCount reads help_count.
 */
object HelpCounter {
    @JvmField
    var count: Int? = null

    @JvmStatic
    fun getCount(): Int {
        if (count == null) {
            count = DatabaseHelper.instance.helpCount
        }
        return count!!
    }
}
