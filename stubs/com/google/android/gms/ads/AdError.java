// Stand-in for the Google Mobile Ads SDK (an ad service): no ad is served.
package com.google.android.gms.ads;

public class AdError {
}
