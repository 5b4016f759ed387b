// Stand-in for Google Mobile Ads' banner view: it keeps its settings and never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }
}
