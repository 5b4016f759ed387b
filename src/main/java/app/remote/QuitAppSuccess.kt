/*
 * Success callback that accepts an OperationResult and ignores it.
 */
package app.remote

import app.results.OperationResult

object QuitAppSuccess : Function1<OperationResult, Unit> {

    override fun invoke(result: OperationResult) {
        // Nothing to do
    }
}
