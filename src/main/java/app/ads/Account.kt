package app.ads

import app.database.DatabaseHelper

/**
 * The player's points: the 'score' row of data_player, read once and written back on each change.
 */
open class Account {
    companion object {
        /**
         * Null until getCoins first reads the database.
         */
        @JvmField
        var coins: Int? = null

        @JvmStatic
        fun getCoins(): Int {
            if (coins == null) {
                coins = DatabaseHelper.instance.score
            }
            return coins!!
        }

        /**
         * Adds amount, negative for a purchase, and stores the new total.
         */
        @JvmStatic
        fun addCoins(amount: Int) {
            coins = getCoins() + amount
            DatabaseHelper.instance.updateScore(coins!!)
        }
    }
}
