// Stand-in for Google Mobile Ads' AdListener under the names App overrides (d: ad opened, e: the other
// callback); the stand-in SDK calls neither, only a test does.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void d() {
    }

    public void e() {
    }
}
