// Stand-in for Google Mobile Ads' AdSize; h is the banner size App asks for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize h = new AdSize();
}
