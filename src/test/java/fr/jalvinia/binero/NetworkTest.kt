/*
 * Checks the requests the app sends to the local GameServer, read back from serverLog, and the
 * queue kept in network_stack when the server cannot be reached. Each test launches
 * NavigationActivity, sometimes with the server stopped first or with the player registered on it
 * through call.
 */
package fr.jalvinia.binero

import app.ads.Account
import app.database.DatabaseHelper
import app.remote.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NetworkTest : AppTestBase() {
    /**
     * Rows in network_stack, one for each request still waiting to be sent.
     */
    private fun stackedUrls(): Int =
        DatabaseHelper.instance.writableDatabase.rawQuery("SELECT url FROM network_stack", null).use { it.count }

    @Test
    fun appOpenedStoresThePlayerTheServerKnows() {
        // The server knows this uid as bob with 300 points while the new install has 0; the app
        // takes both the pseudo and the score.
        call("register/?uid=$UID&pseudo=bob&score=300")
        launch()
        assertTrue(serverLog.contains("/app-opened/?api_key=YOUR_API_KEY&uid=$UID&score=0"))
        waitFor("the pseudo") { DatabaseHelper.instance.pseudo == "bob" }
        assertTrue(DatabaseHelper.instance.isRegistered)
        assertEquals(300, DatabaseHelper.instance.score)
    }

    @Test
    fun aLowerServerScoreLeavesThePointsAlone() {
        call("register/?uid=$UID&pseudo=bob&score=30")
        // The server's 30 is below the 90 stored locally, so 90 is kept.
        setPlayer("score", "90")
        launch()
        waitFor("the pseudo") { DatabaseHelper.instance.pseudo == "bob" }
        assertEquals(90, Account.getCoins())
        assertEquals(90, DatabaseHelper.instance.score)
    }

    @Test
    fun aRequestWithNoAnswerIsResentOnTheNextStart() {
        val downPort = port
        // With the server down, app-opened gets no answer and is stored.
        server.stop()
        launch()
        waitFor("the stored request") { stackedUrls() == 1 }

        startServer(downPort)
        serverLog.setLength(0)
        launch()
        // Three pieces mean two app-opened lines: the resent one and the new start's own.
        waitFor("the resent request") { stackedUrls() == 0 && serverLog.split("/app-opened/").size == 3 }
    }

    @Test
    fun aResentRequestThatFailsAgainStaysStored() {
        server.stop()
        launch()
        waitFor("the stored request") { stackedUrls() == 1 }
        launch()
        // The resend fails and is kept, and the second start's own request is added beside it.
        waitFor("both stored requests") { stackedUrls() == 2 }
        Thread.sleep(300)
        assertEquals(2, stackedUrls())
    }

    @Test
    fun leavingTheAppReportsIt() {
        launch()
        activity.finish()
        controller.pause().stop().destroy()
        val intent = shadowOf(activity).nextStartedService
        // The service is built from the intent the finishing activity started, and its command is
        // run by hand.
        Robolectric.buildService(QuitService::class.java, intent).create().startCommand(0, 1)
        waitFor("quit-app") { serverLog.contains("/quit-app/?api_key=YOUR_API_KEY&uid=$UID") }
        assertTrue(serverLog.contains("session=" + ApiClient.sessionId))
    }

    @Test
    fun adAndTokenReportsReachTheServer() {
        launch()
        ApiClient.instance.sendAdOpened("Banner")
        ApiClient.instance.sendFcmToken(null)
        ApiClient.instance.sendFcmToken("t")
        waitFor("both reports") { serverLog.contains("/ad-opened/") && serverLog.contains("/fcm-token/") }
        assertTrue(serverLog.lines().any { it.contains("/ad-opened/") && it.contains("uid=$UID") && it.contains("type=Banner") })
        assertTrue(serverLog.lines().any { it.contains("/fcm-token/") && it.contains("uid=$UID") && it.contains("fb_token=t") })
        // sendFcmToken(null) must not put the text null into the query.
        assertFalse(serverLog.contains("fb_token=null"))
    }
}
