// Stand-in for an ads SDK internal (renamed app.ads.w0_2, the debug-log updater); only the members AdsHelper calls. It requests nothing.
package app.ads;

import android.content.Context;

import b4.cy1;

public final class w0_2 {
    public w0_2(Context context) {
    }

    public cy1 b() {
        return null;
    }
}
