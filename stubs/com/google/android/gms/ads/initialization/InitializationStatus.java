// Stand-in for Google Mobile Ads' InitializationStatus (not served): the completed init.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
