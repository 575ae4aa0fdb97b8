/*
 * Holds one parsed configuration response as three lists of settings, ad setups and social links,
 * each initialised empty.
 */
package com.mivorio.dev540689.app521311.callbacks;

import com.mivorio.dev540689.app521311.models.Ads;
import com.mivorio.dev540689.app521311.models.Settings;
import com.mivorio.dev540689.app521311.models.Social;

import java.util.ArrayList;

public class CallbackConfig {
    public ArrayList<Settings> settings = new ArrayList<>();
    public ArrayList<Ads> ads = new ArrayList<>();
    public ArrayList<Social> socials = new ArrayList<>();

}
