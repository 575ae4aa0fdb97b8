// Stand-in for the AppLovin MAX SDK (an ad service): no ad is served.
package com.applovin.mediation;

public interface MaxAd {
}
