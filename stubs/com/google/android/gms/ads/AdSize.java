// Stand-in for Google Mobile Ads' AdSize; only BANNER, the size App asks for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
