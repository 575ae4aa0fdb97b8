/*
 * Holds fixed string tokens naming ad networks, an "on" status value and an image-size code, plus
 * two mutable static fields shared by all code in the process.
 */
package com.mivorio.dev540689.app521311.utils;

import java.io.Serializable;

public class Constant implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Each network token is distinct, so one value picks at most one network.
     */
    public static final String ADMOB = "admob";
    public static final String FAN = "fan";
    public static final String GOOGLE_AD_MANAGER = "google";
    public static final String AD_STATUS_ON = "on";
    public static final String STARTAPP = "star";
    /**
     * The ad-type value that turns on AppLovin app-open ads in AppOpenAppLovin.
     */
    public static final String APPLOVIN = "max";
    public static final String IRONSOURCE = "iron";


    public static final int STARTAPP_IMAGE_MEDIUM = 3;
    /**
     * Static and non-final, so every reader shares one value, and Java serialization of a Constant
     * instance does not save it.
     */
    public static int position = 0;
    /**
     * A boxed Boolean starting at false; assigning null would make unboxing throw.
     */
    public static Boolean is_app_open = false;

}
