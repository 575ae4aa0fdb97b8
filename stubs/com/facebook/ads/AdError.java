// Stand-in for Facebook Audience Network (an ad service): the error every load ends with.
package com.facebook.ads;

public class AdError {
}
