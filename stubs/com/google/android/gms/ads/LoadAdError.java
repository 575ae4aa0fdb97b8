// Stand-in for the Google Mobile Ads SDK (an ad service): the error every load ends with.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
