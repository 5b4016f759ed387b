// Stand-in for Google Mobile Ads' AdListener with the callbacks App overrides (onAdOpened, and e, a
// callback whose use doesn't show which one it is); the stand-in SDK calls neither.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdOpened() {
    }

    public void e() {
    }
}
