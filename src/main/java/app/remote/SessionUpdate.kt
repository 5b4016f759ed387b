/*
 * Applies a PlayerScore from the server: a non-null pseudo is stored and marks the player
 * registered, and a higher score replaces the local coins.
 */
package app.remote

import app.ads.Account
import app.database.DatabaseHelper
import app.results.PlayerScore

object SessionUpdate : Function1<PlayerScore, Unit> {

    override fun invoke(result: PlayerScore) {

        val pseudo = result.pseudo

        if (pseudo != null) {
            var dbHelper = DatabaseHelper.instance
            dbHelper.updatePseudo(pseudo)
            dbHelper.updateRegistered(true)
        }

        // Coins only go up here; e.g. local 120 and server 150 stores 150, while server 100
        // changes nothing.
        if (result.score > Account.getCoins()) {
            if (Account.coins == null) {
                Account.getCoins()
            }
            Account.coins = result.score

            val dbHelper = DatabaseHelper.instance
            dbHelper.updateScore(Account.coins!!)
        }
    }
}
