/*
 * Callbacks for connection established, given a Bundle, and suspended, given an int cause.
 */
package app.callback;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);
}
