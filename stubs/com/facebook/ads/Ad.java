// Stand-in for Facebook Audience Network (an ad service): no ad is served.
package com.facebook.ads;

public interface Ad {
}
