// Stand-in for the AppLovin MAX SDK (an ad service): the error every load ends with.
package com.applovin.mediation;

public class MaxError {
}
