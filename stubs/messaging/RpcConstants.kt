// Stand-in for the Play services messaging Rpc, only the members these files call.
package messaging

object RpcConstants {
    // Request counter; nothing here sends requests, so it stays at its start.
    val code: Int = 0
}
