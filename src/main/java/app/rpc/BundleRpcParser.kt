/*
 * Turns a task into its Bundle result or into an IOException, and exposes shared parser instances
 * as static companion fields.
 */
package app.rpc

import android.os.Bundle
import android.util.Log
import b4.vr0
import i4.ga
import l4.g1_2
import p4.a_2
import p4.h
import java.io.IOException

class BundleRpcParser : g1_2, a_2 {
    @Throws(IOException::class)
    override fun f(task: h): Any {
        // When o() is false, j() is logged under the Rpc tag at debug level and becomes the
        // IOException's cause; when true, k() must be a Bundle or the cast throws
        // ClassCastException.
        if (task.o()) {
            return task.k() as Bundle
        } else {
            if (Log.isLoggable("Rpc", Log.DEBUG)) {
                Log.d("Rpc", "Error making request: " + task.j())
            }

            throw IOException("SERVICE_NOT_AVAILABLE", task.j())
        }
    }

    override fun zza_3(): Any {
        return ga.r.zza_2().w().toInt()
    }

    companion object {
        @JvmField
        val nullType: vr0 = vr0("NULL", 1)
        @JvmField
        val responseParser: g1_2 = BundleRpcParser()
        @JvmField
        val bundleParser: a_2 = BundleRpcParser()
    }
}
