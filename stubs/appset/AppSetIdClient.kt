// Stand-in for the Play services app set ID client, only the members these files call.
package appset

import tasks.AsyncResult

interface AppSetIdClient {
    val fallback: AppSetIdClient

    fun requestAppSetId(): AsyncResult
}
