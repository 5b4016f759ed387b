// Stand-in for Google Mobile Ads' initialization status, a type only.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
