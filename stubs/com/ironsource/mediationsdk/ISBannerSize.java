// Stand-in for the IronSource SDK (an ad service): no ad is served.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
}
